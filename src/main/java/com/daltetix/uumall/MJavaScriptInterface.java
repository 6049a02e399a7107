/*
 * Extends the common bridge with the page-facing methods of the SplashActivity screen. Most
 * methods pass their raw string argument unchanged to a JavascriptInterfaceListener, which does
 * the real work and answers the page itself. A few answer directly, either by return value
 * (version name and code) or by evaluating a callback built from the parsed JSON (app-installed
 * checks, device info, window open and close). The constructor wires the activity into this class
 * and the parent. setJavascriptInterfaceListener must be called for forwarded calls, the inherited
 * share included, to take effect.
 */
package com.daltetix.uumall;

import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.daltetix.uumall.jsbean.BaseObj;
import com.daltetix.uumall.jsbean.JSCallBackObj;
import com.daltetix.uumall.jsbean.OpenWindowObj;
import com.daltetix.uumall.util.ClientUtilx;
import com.daltetix.uumall.util.GsonUtilx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class MJavaScriptInterface extends CommonJavascriptInterface {

    private static final String TAG = "MJavaScriptInterface";
    /**
     * Target of every forwarded call; while null, those calls are dropped without any reply to the
     * page.
     */
    private JavascriptInterfaceListener mJavascriptInterfaceListener;

    /**
     * Some names differ from the bridge methods: getAppCache maps to getCacheSize, loginTencentIM
     * to loginIM, logoutTencentIM to logoutIM, openTencentChat to openChat, openTencentChatList to
     * openChatList, and both setUpdateUrl and detectVersion map to onUpdate.
     */
    public interface JavascriptInterfaceListener extends BaseJavascriptInterfaceListener {
        void onUpdate(String url);

        void setStatusBar(String json);

        void setHomePage(String json);

        void orderPay(String json);

        void setFullScreen(String json);

        void getCacheSize(String json);

        void clearAppCache(String json);

        void getLocation(String json);

        void loginIM(String json);

        void logoutIM(String json);

        void openChat(String json);

        void openChatList(String json);

        void qqLogin(String json);

        void wxLogin(String json);

        void getClientId(String json);

        void pushClick(String json);

        void getXGPushToken(String json);

        /**
         * Receives the navigation bar height from test(), or 0 when the device has no navigation
         * bar.
         */
        void setPaddingBottom(int paddingBottom);
    }

    /**
     * Typed as SplashActivity so the activity's webView field is reachable; it hides the parent's
     * mActivity, which the constructor also sets through setActivity so inherited methods see the
     * same activity.
     */
    SplashActivity mActivity;
    WebView webview;
    BaseObj detectWXAppInstallObj;
    BaseObj detectQQAppInstallObj;

    public MJavaScriptInterface(SplashActivity mActivity) {
        this.mActivity = mActivity;
        super.setActivity(mActivity);
    }

    /**
     * This view gates the install checks and the device info reply, receives their console logs,
     * and is the target of the openWindow and closeWindow callbacks.
     */
    public void setWebview(WebView webview) {
        this.webview = webview;
    }

    @JavascriptInterface
    public void openImage(String img) {
        Log.i("TAG", "响应点击事件!");
        Intent intent = new Intent();
        intent.putExtra("image", img);
    }

    @JavascriptInterface
    public void setUpdateUrl(String update) {
        if (update != null && !update.equals("") && update.length() > 10) {
            if (mJavascriptInterfaceListener != null) mJavascriptInterfaceListener.onUpdate(update);
        }
    }

    @JavascriptInterface
    public String getVersionName() {
        // Returned synchronously to the calling script as the bridge method's string result.
        return DeviceUtilx.getVerName(mActivity);
    }

    @JavascriptInterface
    public String getVersionCode() {
        // The int code is turned into a string so the script receives text.
        return DeviceUtilx.getVerCode(mActivity) + "";
    }

    @JavascriptInterface
    public void setStatusBar(final String json) {
        // The try only covers posting the runnable; an exception raised inside run() happens later
        // on the UI thread, outside this catch. The catch reports through console.log on the page.
        try {
            if (mActivity != null) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mJavascriptInterfaceListener != null) mJavascriptInterfaceListener.setStatusBar(json);
                    }
                });
            }
        } catch (Exception e) {
            if (webview != null)
                JSUtilx.performJs(webview, "console.log", "from android setStatusBarColor exception");
        }
    }

    @JavascriptInterface
    public void test() {
        // Sends the navigation bar height, or 0 without one, to setPaddingBottom; the listener is
        // called on the bridge thread, not the UI thread.
        if (DeviceUtilx.checkDeviceHasNavigationBar(mActivity)) {// 获取是否存在NavigationBar
            int height = DeviceUtilx.getNavigationBarHeight(mActivity);
            if (mJavascriptInterfaceListener != null) mJavascriptInterfaceListener.setPaddingBottom(height);
        } else {
            if (mJavascriptInterfaceListener != null) mJavascriptInterfaceListener.setPaddingBottom(0);
        }
    }

    @JavascriptInterface
    public void setHomePage(String pageName) {
        if (mJavascriptInterfaceListener != null) mJavascriptInterfaceListener.setHomePage(pageName);
    }

    @JavascriptInterface
    public void detectVersion(String checkUpdateUrl) {
        // Unlike setUpdateUrl, this forwards the URL with no null or length check.
        if (mJavascriptInterfaceListener != null) mJavascriptInterfaceListener.onUpdate(checkUpdateUrl);
    }

    @JavascriptInterface
    public void orderPay(String orderNumber) {
        // The order number is forwarded raw; payment and any reply are up to the listener.
        if (mJavascriptInterfaceListener != null) mJavascriptInterfaceListener.orderPay(orderNumber);
    }


    @JavascriptInterface
    public void getAppCache(String callBackName) {
        if (mJavascriptInterfaceListener != null) mJavascriptInterfaceListener.getCacheSize(callBackName);
    }

    @JavascriptInterface
    public void clearAppCache(String callBackName) {
        if (mJavascriptInterfaceListener != null) mJavascriptInterfaceListener.clearAppCache(callBackName);
    }

    @JavascriptInterface
    public void getLocation(String callBackName) {
        if (mJavascriptInterfaceListener != null) mJavascriptInterfaceListener.getLocation(callBackName);
    }

    /**
     * Push-related calls (client id, click, token) pass their JSON unchanged to the listener.
     */
    @JavascriptInterface
    public void getClientId(String jsonStr) {
        if (mJavascriptInterfaceListener != null) mJavascriptInterfaceListener.getClientId(jsonStr);
    }

    @JavascriptInterface
    public void pushClick(String jsonStr) {
        if (mJavascriptInterfaceListener != null) mJavascriptInterfaceListener.pushClick(jsonStr);
    }

    @JavascriptInterface
    public void getXGPushToken(String jsonStr) {
        if (mJavascriptInterfaceListener != null) mJavascriptInterfaceListener.getXGPushToken(jsonStr);
    }

    /**
     * Login requests are forwarded as raw JSON; any result reaches the page only through the
     * listener.
     */
    @JavascriptInterface
    public void qqLogin(String jsonStr) {
        if (mJavascriptInterfaceListener != null) mJavascriptInterfaceListener.qqLogin(jsonStr);
    }

    @JavascriptInterface
    public void wxLogin(String jsonStr) {
        if (mJavascriptInterfaceListener != null) mJavascriptInterfaceListener.wxLogin(jsonStr);
    }

    @JavascriptInterface
    public void detectWXAppInstall(String json) {
        if (mActivity != null) {
            // The parsed request is kept in a field; the callback data is the boolean install
            // result.
            detectWXAppInstallObj = GsonUtilx.GsonToBean(json, BaseObj.class);
            boolean isInstalled = ClientUtilx.isWeixinAvilible(mActivity);
            if (webview != null) {
                // Sent only once setWebview has been called; the script is evaluated on the
                // activity's webView.
                JSUtilx.performJs(mActivity.webView, detectWXAppInstallObj.getCallback(), GsonUtilx.GsonString(JSCallBackObj.createSucessWithParamsData(detectWXAppInstallObj, isInstalled)));
            }
        }
    }

    @JavascriptInterface
    public void detectQQAppInstall(String json) {
        if (mActivity != null) {
            // Same flow as detectWXAppInstall, with its own field and client check.
            detectQQAppInstallObj = GsonUtilx.GsonToBean(json, BaseObj.class);
            boolean isInstalled = ClientUtilx.isQQClientAvailable(mActivity);
            if (webview != null) {
                JSUtilx.performJs(mActivity.webView, detectQQAppInstallObj.getCallback(), GsonUtilx.GsonString(JSCallBackObj.createSucessWithParamsData(detectQQAppInstallObj, isInstalled)));
            }
        }
    }

    @JavascriptInterface
    public void getDeviceInfo(String json) {
        if (mActivity != null) {
            // Each entry is an InfoBean of a display label, a key and a string value; numbers
            // become strings by appending "", and Build.TIME also gets four trailing spaces.
            final BaseObj deviceInfoObj = GsonUtilx.GsonToBean(json, BaseObj.class);

            //保存所有的手机信息
            List<InfoBean> info = new ArrayList<>();

            //手机app的信息
            info.add(new InfoBean("app的签名", "appSignature", SystemUtil.AppSignature()));
            info.add(new InfoBean("app的名称", "appName", SystemUtil.AppName()));
            info.add(new InfoBean("app的版本号", "versionCode", SystemUtil.VersionCode() + ""));
            info.add(new InfoBean("app的版本号名", "versionName", SystemUtil.VersionName()));
            info.add(new InfoBean("app的包名", "packageName", SystemUtil.PackgeName()));

            //返回手机的指定信息
            info.add(new InfoBean("手机的IMEI号", "imei", SystemUtil.IMEI()));
            info.add(new InfoBean("手机的IMSI", "imsi", SystemUtil.IMSI()));
            info.add(new InfoBean("手机的号码", "num", SystemUtil.Num()));
            info.add(new InfoBean("手机产品的序列号", "sn", SystemUtil.SN()));
            info.add(new InfoBean("手机的sim号", "sim", SystemUtil.SIM()));
            info.add(new InfoBean("手机的ID", "id", SystemUtil.ID()));
            info.add(new InfoBean("手机的mac地址", "mac", SystemUtil.MAC()));

            info.add(new InfoBean("系统国家", "country", SystemUtil.Country()));
            info.add(new InfoBean("系统语言", "language", SystemUtil.Language()));
            info.add(new InfoBean("屏幕的高", "screenHeight", SystemUtil.Height() + ""));
            info.add(new InfoBean("屏幕的宽", "screenWidth", SystemUtil.Width() + ""));


            //下面返回的是手机系统的信息
            info.add(new InfoBean("系统版本名", "RELEASE", Build.VERSION.RELEASE));
            info.add(new InfoBean("系统版本号", "SDK_INT", Build.VERSION.SDK_INT + ""));
            info.add(new InfoBean("系统型号", "MODEL", Build.MODEL));
            info.add(new InfoBean("系统定制商", "BRAND", Build.BRAND));
            info.add(new InfoBean("系统的主板", "BOARD", Build.BOARD));
            info.add(new InfoBean("手机制造商", "PRODUCT", Build.PRODUCT));
            info.add(new InfoBean("BUILD.HOST", "HOST", Build.HOST));
            info.add(new InfoBean("BUILD时间", "TIME", Build.TIME + "    "));
            info.add(new InfoBean("BUILD.USER", "USER", Build.USER));
            info.add(new InfoBean("系统硬件执照商", "MANUFACTURER", Build.MANUFACTURER));

            //按key封装成Map 作为回调的data
            Map<String, InfoBean> mapInfo = new HashMap<String, InfoBean>();
            // Entries are re-keyed by getKey(), so a repeated key would keep only the last entry;
            // the HashMap loses list order, so the console log uses the ordered list instead.
            for (int i = 0; i < info.size(); i++) {
                mapInfo.put(info.get(i).getKey(), info.get(i));
            }

            if (webview != null) {
                // The callback, whose data is the key map, and the console log of the list both
                // run on the UI thread; nothing is sent when setWebview was never called.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSUtilx.performJs(mActivity.webView, deviceInfoObj.getCallback(), GsonUtilx.GsonString(JSCallBackObj.createSucessWithParamsData(deviceInfoObj, mapInfo)));
                        JSUtilx.performJsConsoleLog(webview, GsonUtilx.GsonString(info));
                    }
                });
            }

        }
    }

    @JavascriptInterface
    public void loginTencentIM(String json) {
        if (mJavascriptInterfaceListener != null) mJavascriptInterfaceListener.loginIM(json);
    }

    @JavascriptInterface
    public void logoutTencentIM(String json) {
        if (mJavascriptInterfaceListener != null) mJavascriptInterfaceListener.logoutIM(json);
    }

    @JavascriptInterface
    public void openTencentChat(String json) {
        if (mJavascriptInterfaceListener != null) mJavascriptInterfaceListener.openChat(json);
    }

    @JavascriptInterface
    public void openTencentChatList(String json) {
        if (mJavascriptInterfaceListener != null) mJavascriptInterfaceListener.openChatList(json);
    }

    @JavascriptInterface
    public void openWindow(String json) {
        if (mActivity != null) {
            final OpenWindowObj openWindowObj = GsonUtilx.GsonToBean(json, OpenWindowObj.class);
            Intent intent = new Intent(mActivity, BaseWebViewActivity.class);
            intent.putExtra("url", openWindowObj.getUrl());
            // Start modes: 0 adds NEW_TASK, 1 adds SINGLE_TOP and BROUGHT_TO_FRONT, 2 adds
            // MULTIPLE_TASK, and any other value starts with no extra flags. Every case carries
            // the url extra to BaseWebViewActivity.
            switch (openWindowObj.getStartMode()) {
                case 0:
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mActivity.startActivity(intent);
                    break;
                case 1:
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    mActivity.startActivity(intent);
                    break;
                case 2:
                    intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    mActivity.startActivity(intent);
                    break;
                case 3:
                    // setFlags replaces any flags set so far, then SINGLE_TOP is added, so an
                    // instance already in the task is reused with the activities above it cleared,
                    // rather than a new one being created.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    mActivity.startActivity(intent);
                    break;
                default:
                    mActivity.startActivity(intent);
                    break;
            }

            // The success callback is sent after startActivity returns, so it means the start was
            // requested, not that the page loaded; it is skipped when no callback name was given.
            if (openWindowObj != null && openWindowObj.getCallback() != null) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSUtilx.performJs(webview, openWindowObj.getCallback(), GsonUtilx.GsonString(JSCallBackObj.createSucessWithParams(openWindowObj)));
                    }
                });
            }
        }
    }

    @JavascriptInterface
    public void closeWindow(String json) {
        if (mActivity != null) {
            final BaseObj closeWindowObj = GsonUtilx.GsonToBean(json, BaseObj.class);
            // finish() only asks for the activity to close; the callback runnable is still posted
            // afterwards.
            mActivity.finish();
            if (closeWindowObj != null && closeWindowObj.getCallback() != null) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSUtilx.performJs(webview, closeWindowObj.getCallback(), GsonUtilx.GsonString(JSCallBackObj.createSucessWithParams(closeWindowObj)));
                    }
                });
            }
        }
    }


    public JavascriptInterfaceListener getJavascriptInterfaceListener() {
        return mJavascriptInterfaceListener;
    }

    /**
     * Sets both fields so the inherited share method reaches the same listener as the forwarded
     * methods here.
     */
    public void setJavascriptInterfaceListener(JavascriptInterfaceListener javascriptInterfaceListener) {
        this.mJavascriptInterfaceListener = javascriptInterfaceListener;
        super.baseJavascriptInterfaceListener = javascriptInterfaceListener;
    }
}
