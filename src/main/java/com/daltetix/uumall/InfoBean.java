/*
 * One detail for the page: a display name, its key and its value; only key has a getter.
 */
package com.daltetix.uumall;

public class InfoBean {

    private String name;
    private String key;
    private String value;

    public InfoBean(String name, String key, String value) {
        this.name = name;
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }
}
