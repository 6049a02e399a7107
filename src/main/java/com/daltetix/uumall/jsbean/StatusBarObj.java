/*
 * A setStatusBar request: color must be a string that Color.parseColor accepts.
 */
package com.daltetix.uumall.jsbean;

public class StatusBarObj {

    private String color;

    public String getColor() {
        return color;
    }
}
