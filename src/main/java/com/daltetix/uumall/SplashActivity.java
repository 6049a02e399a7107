/*
 * Runs the home page and carries out the native half of the full bridge: each listener method
 * parses the page's JSON and does the work, and most answer through JSUtilx. The window also
 * subscribes to EventBus between onCreate and onDestroy, so triggers raised in other windows run
 * in this page. The address the page saves with setHomePage is read back only when the window is
 * next created.
 */
package com.daltetix.uumall;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager;

import com.daltetix.uumall.event.EventBusMessage;
import com.daltetix.uumall.jsbean.BaseObj;
import com.daltetix.uumall.jsbean.FullScreenObj;
import com.daltetix.uumall.jsbean.JSCallBackObj;
import com.daltetix.uumall.jsbean.LocationObj;
import com.daltetix.uumall.jsbean.StatusBarObj;
import com.daltetix.uumall.stubs.IMClient;
import com.daltetix.uumall.stubs.LoginClient;
import com.daltetix.uumall.stubs.PayClient;
import com.daltetix.uumall.stubs.PushClient;
import com.daltetix.uumall.util.FileUtilx;
import com.daltetix.uumall.util.GsonUtilx;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main window: the home page with the full bridge, whose native calls land here.
 */
public class SplashActivity extends BaseWebViewActivity implements MJavaScriptInterface.JavascriptInterfaceListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected CommonJavascriptInterface createJavascriptInterface() {
        // The full bridge needs the WebView to answer the page and this window as its listener.
        // webView is already set, since BaseWebViewActivity assigns it before calling this hook.
        MJavaScriptInterface javascriptInterface = new MJavaScriptInterface(this);
        javascriptInterface.setWebview(webView);
        javascriptInterface.setJavascriptInterfaceListener(this);
        return javascriptInterface;
    }

    /**
     * The address that the page saved with setHomePage, else the home address setting.
     */
    @Override
    protected String getUrl() {
        // The String default makes the value read as a String.
        return (String) SharedPreferencesUtil.get("IM_LOGIN_FILE", "homePage", getString(R.string.home_url));
    }

    /**
     * triggerWindowFunc, from any window, runs the trigger's callback in this page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusMessage message) {
        // Other codes are ignored; 61001 carries the page's trigger object.
        if (message.getCode() == 61001) {
            BaseObj triggerObj = (BaseObj) message.getData();
            // The trigger itself becomes params, so a trigger {"callback":"refresh"} calls refresh
            // with {"code":1,"msg":"success","params":{"callback":"refresh"}}.
            JSUtilx.performJs(webView, triggerObj.getCallback(), GsonUtilx.GsonString(JSCallBackObj.createSucessWithParams(triggerObj)));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps EventBus from holding and calling a destroyed window.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Answers the callback named in the call's JSON with data.
     */
    private void answer(String json, Object data) {
        BaseObj baseObj = GsonUtilx.GsonToBean(json, BaseObj.class);
        // Params echo the call's parsed object; data is the native result.
        JSUtilx.performJs(webView, baseObj.getCallback(), GsonUtilx.GsonString(JSCallBackObj.createSucessWithParamsData(baseObj, data)));
    }

    @Override
    public void onUpdate(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void setStatusBar(String json) {
        // parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException for
        // others.
        getWindow().setStatusBarColor(Color.parseColor(GsonUtilx.GsonToBean(json, StatusBarObj.class).getColor()));
    }

    @Override
    public void setHomePage(String pageName) {
        // Only saved: the page shown now stays, and getUrl picks the address up on the next
        // creation.
        SharedPreferencesUtil.put("IM_LOGIN_FILE", "homePage", pageName);
    }

    @Override
    public void orderPay(String orderNumber) {
        // No callback: the result, with the order number as params, goes to the page's console.
        JSUtilx.performJsConsoleLog(webView, GsonUtilx.GsonString(JSCallBackObj.createSucessWithParamsData(orderNumber, PayClient.pay(orderNumber))));
    }

    @Override
    public void setFullScreen(String json) {
        final FullScreenObj fullScreenObj = GsonUtilx.GsonToBean(json, FullScreenObj.class);
        // Window flags change on the UI thread, since bridge calls arrive on another.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (fullScreenObj.isFullScreen()) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            }
        });
    }

    @Override
    public void getCacheSize(String callBackName) {
        // The cache folder's size in bytes, passed as a JavaScript string such as "2048".
        JSUtilx.performJs(webView, callBackName, String.valueOf(FileUtilx.getFolderSize(getCacheDir())));
    }

    @Override
    public void clearAppCache(final String callBackName) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clears the WebView's memory and disk cache and empties the cache folder, then
                // reports through getCacheSize the size left after both.
                webView.clearCache(true);
                FileUtilx.deleteFolderContents(getCacheDir());
                getCacheSize(callBackName);
            }
        });
    }

    /**
     * The last known location, or null without a fix or without the location permission.
     */
    @Override
    public void getLocation(String callBackName) {
        LocationObj locationObj = null;
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            // Only enabled providers, in the order returned; the first one with a last known fix
            // wins.
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    locationObj = new LocationObj(location.getLatitude(), location.getLongitude());
                    break;
                }
            }
        }
        // Gson turns null into "null", so without a fix the callback gets the string "null"; with
        // one it gets something like {"latitude":1.5,"longitude":2.5}.
        JSUtilx.performJs(webView, callBackName, GsonUtilx.GsonString(locationObj));
    }

    @Override
    public void loginIM(String json) {
        answer(json, IMClient.login());
    }

    @Override
    public void logoutIM(String json) {
        answer(json, IMClient.logout());
    }

    @Override
    public void openChat(String json) {
        answer(json, IMClient.openChat());
    }

    @Override
    public void openChatList(String json) {
        answer(json, IMClient.openChatList());
    }

    @Override
    public void qqLogin(String json) {
        answer(json, LoginClient.login("QQ"));
    }

    @Override
    public void wxLogin(String json) {
        answer(json, LoginClient.login("WeChat"));
    }

    @Override
    public void getClientId(String json) {
        answer(json, PushClient.getClientId());
    }

    @Override
    public void pushClick(String json) {
        answer(json, PushClient.getClickedMessage());
    }

    @Override
    public void getXGPushToken(String json) {
        answer(json, PushClient.getToken());
    }

    @Override
    public void setPaddingBottom(final int paddingBottom) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Left, top and right padding are reset to 0.
                webView.setPadding(0, 0, 0, paddingBottom);
            }
        });
    }
}
