package com.dalveren.react_lib.core;

import android.view.KeyEvent;
import android.webkit.WebView;

public class WebViewKeyHandler implements KeyHandler {
    public WebView webView;
    public EventPredicate backHandler;

    public WebViewKeyHandler(WebView webView, EventPredicate backHandler) {
        this.webView = webView;
        this.backHandler = backHandler;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed. Every other key returns false so it passes on.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            return isBackHandled();
        }
        return false;
    }

    @Override
    public boolean isBackHandled() {
        // The custom back handler goes first. Web history is used only when it declines, and false
        // means neither acted.
        if(backHandler != null && backHandler.event()) {
            return true;
        }

        if(webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public static final WebViewKeyHandler create(WebView webView, EventPredicate backHandler) {
        return new WebViewKeyHandler(webView, backHandler);
    }
}
