// Stand-in for the push service, which can't run here: no client id, no token and no clicked
// notification.
package com.daltetix.uumall.stubs;

public class PushClient {

    public static String getClientId() {
        return null;
    }

    public static String getToken() {
        return null;
    }

    public static String getClickedMessage() {
        return null;
    }
}
