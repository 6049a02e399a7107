/*
 * Bridges JSON calls from page script to native Android actions. Each @JavascriptInterface method
 * parses its JSON argument into a jsbean object and performs an event post, dialer launch,
 * key/value storage operation or share. It then reports back by evaluating the object's callback
 * with a success payload from JSCallBackObj, plus a console log copy. The storage methods do
 * nothing until setActivity supplies the host activity, and then no callback fires. Storage work
 * and callbacks are posted to the UI thread because bridge methods are invoked off it.
 */
package com.daltetix.uumall;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.daltetix.uumall.event.EventBusMessage;
import com.daltetix.uumall.jsbean.BaseObj;
import com.daltetix.uumall.jsbean.CallPhoneObj;
import com.daltetix.uumall.jsbean.JSCallBackObj;
import com.daltetix.uumall.jsbean.SPUtil;
import com.daltetix.uumall.jsbean.StorageGetObj;
import com.daltetix.uumall.jsbean.StorageRemoveObj;
import com.daltetix.uumall.jsbean.StorageSetObj;
import com.daltetix.uumall.util.GsonUtilx;

import org.greenrobot.eventbus.EventBus;

class CommonJavascriptInterface {

    /**
     * Host activity used to start intents, find the view with id webview for callbacks, and reach
     * the key/value store; null until setActivity is called.
     */
    FragmentActivity mActivity;

    /**
     * Receives share requests; it is assigned by the subclass's listener setter, and while null
     * share calls are dropped.
     */
    BaseJavascriptInterfaceListener baseJavascriptInterfaceListener;

    BaseObj triggerObj = null;
    CallPhoneObj callPhoneObj = null;


    @JavascriptInterface
    public void triggerWindowFunc(String json) {
        // The parsed object is kept in triggerObj and travels inside the EventBus message to its
        // subscribers; the page gets no callback from this method.
        triggerObj = GsonUtilx.GsonToBean(json, BaseObj.class);
        EventBus.getDefault().post(new EventBusMessage(61001, "1", triggerObj));
    }

    @JavascriptInterface
    public void callPhone(String json) {
        callPhoneObj = GsonUtilx.GsonToBean(json, CallPhoneObj.class);
        // Without a phone number nothing happens and no callback is sent. ACTION_DIAL only opens
        // the dialer prefilled with the number, so the success callback means the dialer was
        // launched, not that a call was made.
        if (callPhoneObj.getPhoneNo() != null) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + callPhoneObj.getPhoneNo());
            intent.setData(data);
            mActivity.startActivity(intent);
            JSUtilx.performJs(mActivity.findViewById(R.id.webview), callPhoneObj.getCallback(), GsonUtilx.GsonString(JSCallBackObj.createSucessWithParams(callPhoneObj)));
            JSUtilx.performJsConsoleLog(mActivity.findViewById(R.id.webview), GsonUtilx.GsonString(JSCallBackObj.createSucessWithParams(callPhoneObj)));
        }
    }

    @JavascriptInterface
    public void storageSet(String json) {
        final StorageSetObj storageSetObj = GsonUtilx.GsonToBean(json, StorageSetObj.class);
        if (mActivity != null) {
            // Bridge methods run off the UI thread, so the store write and the callback evaluation
            // are posted to it; the callback therefore arrives after this method has returned.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SPUtil.put(mActivity, storageSetObj.getKey(), storageSetObj.getData());
                    JSUtilx.performJs(mActivity.findViewById(R.id.webview), storageSetObj.getCallback(), GsonUtilx.GsonString(JSCallBackObj.createSucessWithParams(storageSetObj)));
                    JSUtilx.performJsConsoleLog(mActivity.findViewById(R.id.webview), GsonUtilx.GsonString(JSCallBackObj.createSucessWithParams(storageSetObj)));
                }
            });
        }
    }

    public void setActivity(FragmentActivity mActivity) {
        this.mActivity = mActivity;
    }

    @JavascriptInterface
    public void storageGet(String json) {
        final StorageGetObj storageGetObj = GsonUtilx.GsonToBean(json, StorageGetObj.class);
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // A missing key comes back as the empty-string default passed here.
                        Object value = SPUtil.get(mActivity, storageGetObj.getKey(), "");
                        JSUtilx.performJs(mActivity.findViewById(R.id.webview), storageGetObj.getCallback(), GsonUtilx.GsonString(JSCallBackObj.createSucessWithParamsData(storageGetObj, value)));
                        JSUtilx.performJsConsoleLog(mActivity.findViewById(R.id.webview), GsonUtilx.GsonString(JSCallBackObj.createSucessWithParamsData(storageGetObj, value)));

                    } catch (Exception e) {//读取出错时回传空字符串
                        // Reports success with empty data, so the page cannot tell a read failure
                        // from an empty value; no console log is written on this path.
                        JSUtilx.performJs(mActivity.findViewById(R.id.webview), storageGetObj.getCallback(), GsonUtilx.GsonString(JSCallBackObj.createSucessWithParamsData(storageGetObj, "")));
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void storageRemove(String json) {
        final StorageRemoveObj storageRemoveObj = GsonUtilx.GsonToBean(json, StorageRemoveObj.class);
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SPUtil.remove(mActivity, storageRemoveObj.getKey());
                    JSUtilx.performJs(mActivity.findViewById(R.id.webview), storageRemoveObj.getCallback(), GsonUtilx.GsonString(JSCallBackObj.createSucessWithParams(storageRemoveObj)));
                    JSUtilx.performJsConsoleLog(mActivity.findViewById(R.id.webview), GsonUtilx.GsonString(JSCallBackObj.createSucessWithParams(storageRemoveObj)));
                }
            });
        }
    }

    @JavascriptInterface
    public void storageClear(String json) {
        // Only the callback of the parsed object is used; the request carries no key.
        final BaseObj storageClearObj = GsonUtilx.GsonToBean(json, BaseObj.class);
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SPUtil.clear(mActivity);
                    JSUtilx.performJs(mActivity.findViewById(R.id.webview), storageClearObj.getCallback(), GsonUtilx.GsonString(JSCallBackObj.createSucessWithParams(storageClearObj)));
                    JSUtilx.performJsConsoleLog(mActivity.findViewById(R.id.webview), GsonUtilx.GsonString(JSCallBackObj.createSucessWithParams(storageClearObj)));
                }
            });
        }
    }

    @JavascriptInterface
    public void share(String json) {
        if (baseJavascriptInterfaceListener != null) baseJavascriptInterfaceListener.share(json);
    }

}
