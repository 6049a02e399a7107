package com.daltetix.uumall;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONTokener;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The main window, its page's bridge, and what the app ran in the page.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class MainWindowTest {

    SplashActivity activity;
    MJavaScriptInterface bridge;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(SplashActivity.class);
        bridge = (MJavaScriptInterface) bridgeOf(activity);
    }

    static CommonJavascriptInterface bridgeOf(BaseWebViewActivity window) {
        return (CommonJavascriptInterface) shadowOf(window.webView).getJavascriptInterface("android");
    }

    /**
     * Makes the page's calls from another thread, as WebView makes them from its own bridge thread.
     */
    static void fromPage(Runnable calls) throws InterruptedException {
        Thread thread = new Thread(calls);
        thread.start();
        thread.join();
    }

    /**
     * Runs the main looper's tasks one by one; each script that they ran in the page comes back as
     * "function argument".
     */
    List<String> page() throws Exception {
        List<String> calls = new ArrayList<>();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        activity.webView.evaluateJavascript("", null);
        while (!looper.isIdle()) {
            looper.runOneTask();
            String script = shadowOf(activity.webView).getLastEvaluatedJavascript();
            if (!script.isEmpty()) {
                int open = script.indexOf('(');
                calls.add(script.substring(0, open) + " " + new JSONTokener(script.substring(open + 1, script.length() - 1)).nextValue());
                activity.webView.evaluateJavascript("", null);
            }
        }
        return calls;
    }
}
