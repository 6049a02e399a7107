/*
 * Calls the main window's bridge with JSON, as the page would, and checks the page calls, intents
 * and window state that follow. Each page call is read as a string: a function name, a space and
 * its argument. As the checks read them, each page() call gives only the calls made since the last
 * one. Storage calls and getDeviceInfo answer twice, first the callback and then a console.log
 * copy, which sets the indexes used below.
 */
package com.daltetix.uumall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowViewConfiguration;

import java.util.List;

/**
 * The page's calls on the bridge that the main window added to its WebView.
 */
public class BridgeTest extends MainWindowTest {

    @Test
    public void storageSetGetRemoveClearAnswerTheirCallbacksAndTheConsole() throws Exception {
        // The console copy carries the same JSON: substring(3) drops "set", leaving the space and
        // the payload.
        bridge.storageSet("{\"callback\":\"set\",\"key\":\"k\",\"data\":\"v\"}");
        List<String> calls = page();
        assertTrue(calls.get(0).startsWith("set {\"code\":1"));
        assertEquals("console.log" + calls.get(0).substring(3), calls.get(1));
        bridge.storageGet("{\"callback\":\"get\",\"key\":\"k\"}");
        // The stored string comes back as data.
        assertTrue(page().get(0).endsWith("\"data\":\"v\"}"));
        bridge.storageRemove("{\"callback\":\"remove\",\"key\":\"k\"}");
        // Index 1 is the console copy of remove's answer.
        assertTrue(page().get(1).startsWith("console.log {\"code\":1"));
        bridge.storageGet("{\"callback\":\"get\",\"key\":\"k\"}");
        // Once removed, the key reads back as "".
        assertTrue(page().get(0).endsWith("\"data\":\"\"}"));

        bridge.storageSet("{\"callback\":\"set\",\"key\":\"k\",\"data\":\"v\"}");
        bridge.storageClear("{\"callback\":\"clear\"}");
        // Set's two calls come first, so clear's callback is at index 2.
        assertTrue(page().get(2).startsWith("clear {\"code\":1"));
        bridge.storageGet("{\"callback\":\"get\",\"key\":\"k\"}");
        assertTrue(page().get(0).endsWith("\"data\":\"\"}"));

        // Two calls in one fromPage are answered in the order made.
        fromPage(() -> {
            bridge.storageSet("{\"callback\":\"a\",\"key\":\"a\",\"data\":\"1\"}");
            bridge.storageSet("{\"callback\":\"b\",\"key\":\"b\",\"data\":\"2\"}");
        });
        assertTrue(page().get(0).startsWith("a "));
        fromPage(() -> {
            bridge.storageGet("{\"callback\":\"a\",\"key\":\"a\"}");
            bridge.storageGet("{\"callback\":\"b\",\"key\":\"b\"}");
        });
        calls = page();
        assertTrue(calls.get(0).startsWith("a ") && calls.get(0).endsWith("\"data\":\"1\"}"));
        // Each get answers twice, so b's callback is at index 2.
        assertTrue(calls.get(2).startsWith("b ") && calls.get(2).endsWith("\"data\":\"2\"}"));
    }

    @Test
    public void callPhoneOpensTheDialerAndAnswersWithoutANumberNothing() throws Exception {
        // The number goes to the dialer as a tel: URI, and the answer's params echo the request.
        bridge.callPhone("{\"callback\":\"called\",\"phoneNo\":\"10086\"}");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals("tel:10086", intent.getDataString());
        assertTrue(page().get(0).startsWith("called {\"code\":1,\"msg\":\"success\",\"params\":{\"phoneNo\":\"10086\""));

        // Without phoneNo, nothing is started and the page gets no answer.
        bridge.callPhone("{\"callback\":\"called\"}");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(page().isEmpty());
    }

    @Test
    public void triggerWindowFuncInAChildWindowRunsInTheMainWindow() throws Exception {
        // A plain web window with the default bridge; its trigger reaches the main window over
        // EventBus and runs there with the trigger as params.
        BaseWebViewActivity child = Robolectric.setupActivity(BaseWebViewActivity.class);
        bridgeOf(child).triggerWindowFunc("{\"callback\":\"refresh\"}");
        assertTrue(page().get(0).startsWith("refresh {\"code\":1,\"msg\":\"success\",\"params\":{\"callback\":\"refresh\"}"));
    }

    @Test
    public void shareOpensTheChooserWithThePageText() {
        // Handled by BaseWebViewActivity.share; the text is the title, a space and the url.
        bridge.share("{\"title\":\"好物\",\"url\":\"http://localhost/item/1\"}");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("好物 http://localhost/item/1", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void openWindowStartsAWebWindowWithTheModesFlagsAndCloseWindowCloses() throws Exception {
        // Expected flags, matched index by index with modes: 0 new task, 1 single top and brought
        // to front, 2 multiple task, 3 clear top and single top; an unknown mode such as 7 sets
        // none.
        int[] flags = {Intent.FLAG_ACTIVITY_NEW_TASK, Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT,
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, 0};
        int[] modes = {0, 1, 2, 3, 7};
        for (int i = 0; i < modes.length; i++) {
            bridge.openWindow("{\"callback\":\"opened\",\"url\":\"http://localhost/w\",\"startMode\":" + modes[i] + "}");
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(BaseWebViewActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(flags[i], intent.getFlags());
            assertTrue(page().get(0).startsWith("opened {\"code\":1,\"msg\":\"success\",\"params\":{\"url\":\"http://localhost/w\""));

            // Launching the started intent shows that the new window loads the url and gets the
            // plain CommonJavascriptInterface, not the main window's bridge.
            BaseWebViewActivity window = Robolectric.buildActivity(BaseWebViewActivity.class, intent).setup().get();
            assertEquals("http://localhost/w", shadowOf(window.webView).getLastLoadedUrl());
            assertEquals(CommonJavascriptInterface.class, bridgeOf(window).getClass());
        }

        // A second closeWindow on a finishing window is still answered.
        fromPage(() -> {
            bridge.closeWindow("{\"callback\":\"closed\"}");
            bridge.closeWindow("{\"callback\":\"again\"}");
        });
        assertTrue(activity.isFinishing());
        List<String> calls = page();
        assertTrue(calls.get(0).startsWith("closed {\"code\":1") && calls.get(1).startsWith("again "));
    }

    @Test
    public void detectAppInstallIsTrueOnceInstalled() throws Exception {
        // The first pass runs before any install and expects false; each pass ends by installing
        // both packages, so the second expects true.
        for (String installed : new String[]{"false", "true"}) {
            bridge.detectWXAppInstall("{\"callback\":\"wx\"}");
            bridge.detectQQAppInstall("{\"callback\":\"qq\"}");
            List<String> calls = page();
            assertTrue(calls.get(0).startsWith("wx ") && calls.get(0).endsWith("\"data\":" + installed + "}"));
            assertTrue(calls.get(1).startsWith("qq ") && calls.get(1).endsWith("\"data\":" + installed + "}"));
            for (String packageName : new String[]{"com.tencent.mm", "com.tencent.mobileqq"}) {
                PackageInfo info = new PackageInfo();
                info.packageName = packageName;
                shadowOf(activity.getPackageManager()).installPackage(info);
            }
        }
    }

    @Test
    public void getDeviceInfoMapsEachKeyToItsInfo() throws Exception {
        // Each getDeviceInfo answers its callback with an object keyed by detail and the console
        // with an array, so again's callback is at index 2.
        fromPage(() -> {
            bridge.getDeviceInfo("{\"callback\":\"info\"}");
            bridge.getDeviceInfo("{\"callback\":\"again\"}");
        });
        List<String> calls = page();
        assertTrue(calls.get(0).startsWith("info ") && calls.get(2).startsWith("again "));
        String width = activity.getResources().getDisplayMetrics().widthPixels + "";
        assertTrue(calls.get(0).contains("\"packageName\":{\"name\":\"app的包名\",\"key\":\"packageName\",\"value\":\"com.daltetix.uumall\"}"));
        assertTrue(calls.get(0).contains("\"key\":\"screenWidth\",\"value\":\"" + width + "\""));
        // The IMEI comes back as "" through SystemUtil's fallback.
        assertTrue(calls.get(0).contains("\"imei\":{\"name\":\"手机的IMEI号\",\"key\":\"imei\",\"value\":\"\"}"));
        assertTrue(calls.get(0).contains("\"MODEL\":"));
        // The console copy is a list that starts with the signature entry.
        assertTrue(calls.get(1).startsWith("console.log [{\"name\":\"app的签名\""));
    }

    @Test
    public void versionNameAndCodeAreTheInstalledOnes() {
        assertEquals("1.0", bridge.getVersionName());
        // The code is answered as a string.
        assertEquals("1", bridge.getVersionCode());
    }

    @Test
    public void testPadsThePageByTheNavigationBarOnlyWithOne() {
        // Without a permanent menu key a navigation bar is assumed, so test pads the WebView's
        // bottom by its height; with the key, the padding is 0.
        ShadowViewConfiguration.setHasPermanentMenuKey(false);
        bridge.test();
        assertEquals(DeviceUtilx.getNavigationBarHeight(activity), activity.webView.getPaddingBottom());
        assertTrue(activity.webView.getPaddingBottom() > 0);

        ShadowViewConfiguration.setHasPermanentMenuKey(true);
        bridge.test();
        assertEquals(0, activity.webView.getPaddingBottom());
    }
}
