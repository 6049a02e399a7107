// Stand-in for QQ and WeChat sign-in, which can't run here: every sign-in is refused.
package com.daltetix.uumall.stubs;

public class LoginClient {

    public static String login(String platform) {
        return platform + " sign-in refused: no sign-in service";
    }
}
