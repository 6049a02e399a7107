// Stand-in for the instant-messaging service, which can't run here: no one can sign in, so every
// call is refused.
package com.daltetix.uumall.stubs;

public class IMClient {

    private static final String NOT_SIGNED_IN = "not signed in: no instant-messaging service";

    public static String login() {
        return NOT_SIGNED_IN;
    }

    public static String logout() {
        return NOT_SIGNED_IN;
    }

    public static String openChat() {
        return NOT_SIGNED_IN;
    }

    public static String openChatList() {
        return NOT_SIGNED_IN;
    }
}
