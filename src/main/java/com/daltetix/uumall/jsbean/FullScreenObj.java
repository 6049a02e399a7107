/*
 * A setFullScreen request; Gson leaves fullScreen false when the JSON omits it.
 */
package com.daltetix.uumall.jsbean;

public class FullScreenObj {

    private boolean fullScreen;

    public boolean isFullScreen() {
        return fullScreen;
    }
}
