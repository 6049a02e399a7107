/*
 * Calls the main window's bridge methods straight from the test thread, as the page would, and
 * then checks what they did. Some effects show on the activity: a started intent, the status bar
 * colour, the URL loaded next time, or the cache folder. Other methods answer through the page,
 * and page() reads those answers back as "function argument" strings. The inherited setUp gives
 * each test a new SplashActivity and its bridge, so no state carries over between tests except
 * stored preferences.
 */
package com.daltetix.uumall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/**
 * The main window's native features, called on its bridge as the page would.
 */
public class SplashActivityTest extends MainWindowTest {

    @Test
    public void updateOpensTheAddressButNotAShortString() {
        // A full address is opened as an ACTION_VIEW intent carrying that address as its data.
        bridge.setUpdateUrl("http://localhost/app.apk");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://localhost/app.apk", intent.getDataString());

        // The shorter address starts nothing at all, so getNextStartedActivity returns null.
        bridge.setUpdateUrl("http://a/b");
        assertNull(shadowOf(activity).getNextStartedActivity());

        // detectVersion also opens its argument as a view intent.
        bridge.detectVersion("http://localhost/v");
        assertEquals("http://localhost/v", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void setStatusBarSetsItsColour() {
        // The argument is JSON with a "color" key, and Color.parseColor turns the same text into
        // the int the window must hold.
        bridge.setStatusBar("{\"color\":\"#FF5722\"}");
        assertEquals(Color.parseColor("#FF5722"), activity.getWindow().getStatusBarColor());
    }

    @Test
    public void setHomePageIsLoadedOnTheNextStart() {
        // Until setHomePage is called, the window loads the home_url string resource.
        assertEquals(activity.getString(R.string.home_url), shadowOf(activity.webView).getLastLoadedUrl());
        bridge.setHomePage("http://localhost:8080/shop.html");
        // A second window is set up to show that the page is remembered for later starts, not only
        // loaded into the current view.
        SplashActivity next = Robolectric.setupActivity(SplashActivity.class);
        assertEquals("http://localhost:8080/shop.html", shadowOf(next.webView).getLastLoadedUrl());
    }

    @Test
    public void orderPayLogsTheUnpaidAnswer() throws Exception {
        // The answer echoes the order number as params, and its data is "unpaid" because nothing
        // in this test marks an order paid.
        bridge.orderPay("SN20261218");
        assertEquals("console.log {\"code\":1,\"msg\":\"success\",\"params\":\"SN20261218\",\"data\":\"unpaid\"}", page().get(0));
    }

    @Test
    public void appCacheSizeAndClear() throws Exception {
        File folder = new File(activity.getCacheDir(), "img");
        folder.mkdirs();
        // Here 1000 bytes inside img plus 24 bytes in b give the expected 1024, so the size counts
        // files in subfolders too.
        Files.write(new File(folder, "a.png").toPath(), new byte[1000]);
        Files.write(new File(activity.getCacheDir(), "b").toPath(), new byte[24]);
        bridge.getAppCache("size");
        assertEquals("size 1024", page().get(0));

        // Clearing answers 0 and empties the cache folder, the img subfolder included.
        bridge.clearAppCache("cleared");
        assertEquals("cleared 0", page().get(0));
        assertEquals(0, activity.getCacheDir().list().length);
    }

    @Test
    public void getLocationGivesTheLastFixOnlyWithPermission() throws Exception {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(31.23);
        location.setLongitude(121.47);
        // The fix exists before any permission is granted, so a null answer shows that the
        // permission check alone blocks it.
        shadowOf((LocationManager) activity.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        bridge.getLocation("located");
        assertEquals("located null", page().get(0));

        // With fine location granted, the same fix comes back as latitude and longitude.
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        bridge.getLocation("located");
        assertEquals("located {\"latitude\":31.23,\"longitude\":121.47}", page().get(0));
    }

    @Test
    public void signInMessagingAndPushAnswerWithTheStandIns() throws Exception {
        // All nine calls are queued before page() runs, so their answers come back in call order:
        // qq, wx, four im, then three push. Each answer uses the argument's "callback" value as
        // the function and echoes the whole argument as params.
        bridge.qqLogin("{\"callback\":\"qq\"}");
        bridge.wxLogin("{\"callback\":\"wx\"}");
        bridge.loginTencentIM("{\"callback\":\"im\"}");
        bridge.logoutTencentIM("{\"callback\":\"im\"}");
        bridge.openTencentChat("{\"callback\":\"im\"}");
        bridge.openTencentChatList("{\"callback\":\"im\"}");
        bridge.getClientId("{\"callback\":\"push\"}");
        bridge.getXGPushToken("{\"callback\":\"push\"}");
        bridge.pushClick("{\"callback\":\"push\"}");
        List<String> calls = page();
        assertEquals("qq {\"code\":1,\"msg\":\"success\",\"params\":{\"callback\":\"qq\"},\"data\":\"QQ sign-in refused: no sign-in service\"}", calls.get(0));
        assertTrue(calls.get(1).endsWith("\"data\":\"WeChat sign-in refused: no sign-in service\"}"));
        // Indices 2 to 5 are the four instant-messaging calls.
        for (int i = 2; i < 6; i++) {
            assertTrue(calls.get(i).endsWith("\"data\":\"not signed in: no instant-messaging service\"}"));
        }
        // Indices 6 to 8 are the push calls, and their answers carry no data key.
        for (int i = 6; i < 9; i++) {
            assertEquals("push {\"code\":1,\"msg\":\"success\",\"params\":{\"callback\":\"push\"}}", calls.get(i));
        }
    }
}
