/*
 * An openWindow request: the page address and a start mode that picks the new window's intent
 * flags.
 */
package com.daltetix.uumall.jsbean;

public class OpenWindowObj extends BaseObj {

    private String url;
    private int startMode;

    public String getUrl() {
        return url;
    }

    public int getStartMode() {
        return startMode;
    }
}
