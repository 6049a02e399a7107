package com.daltetix.uumall.jsbean;

/**
 * What the page sends: callback is the name of the page's function that gets the answer.
 */
public class BaseObj {

    private String callback;

    public String getCallback() {
        return callback;
    }
}
