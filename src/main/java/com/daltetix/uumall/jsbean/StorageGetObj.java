/*
 * A storage request naming its key; the remove and set requests extend it.
 */
package com.daltetix.uumall.jsbean;

public class StorageGetObj extends BaseObj {

    private String key;

    public String getKey() {
        return key;
    }
}
