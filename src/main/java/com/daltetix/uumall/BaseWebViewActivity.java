/*
 * Builds a WebView with JavaScript and DOM storage on, adds the bridge that
 * createJavascriptInterface returns, then loads getUrl. Subclasses swap the bridge or the address
 * by overriding those two hooks. The default bridge reports the page's share calls back to this
 * window, which turns the JSON into a system send chooser.
 */
package com.daltetix.uumall;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.daltetix.uumall.jsbean.ShareObj;
import com.daltetix.uumall.util.GsonUtilx;

/**
 * A web window: loads the intent's "url" with the page's bridge under the name android.
 */
public class BaseWebViewActivity extends BaseActivity implements BaseJavascriptInterfaceListener {

    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Added before loadUrl, so the page it loads already finds window.android.
        webView.addJavascriptInterface(createJavascriptInterface(), "android");
        webView.loadUrl(getUrl());
    }

    protected CommonJavascriptInterface createJavascriptInterface() {
        CommonJavascriptInterface javascriptInterface = new CommonJavascriptInterface();
        javascriptInterface.setActivity(this);
        // The page's share calls come back to share below.
        javascriptInterface.baseJavascriptInterfaceListener = this;
        return javascriptInterface;
    }

    protected String getUrl() {
        return getIntent().getStringExtra("url");
    }

    @Override
    public void share(String json) {
        ShareObj shareObj = GsonUtilx.GsonToBean(json, ShareObj.class);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, shareObj.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, shareObj.getTitle() + " " + shareObj.getUrl());
        startActivity(Intent.createChooser(intent, shareObj.getTitle()));
    }
}
