/*
 * A storage set request: the key and the string data to keep under it.
 */
package com.daltetix.uumall.jsbean;

public class StorageSetObj extends StorageGetObj {

    private String data;

    public String getData() {
        return data;
    }
}
