/*
 * A share request: the title heads the chooser and leads the text.
 */
package com.daltetix.uumall.jsbean;

public class ShareObj {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
