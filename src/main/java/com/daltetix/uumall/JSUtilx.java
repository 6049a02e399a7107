package com.daltetix.uumall;

import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Runs function(argument) in the page, the argument as a JavaScript string, on the WebView's own
 * thread: bridge calls arrive on another one.
 */
public class JSUtilx {

    public static void performJs(final WebView webView, String function, String argument) {
        final String script = function + "(" + JSONObject.quote(argument) + ")";
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(script, null);
            }
        });
    }

    public static void performJsConsoleLog(WebView webView, String argument) {
        performJs(webView, "console.log", argument);
    }
}
