package com.dalveren.bke.lib.web.webview;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.util.Log;
import android.webkit.CookieManager;

/**
 * Makes the container's WebViews. initWebView checks once that the system WebView can be loaded;
 * preload makes one WebView ahead of time, handed to the next container that asks.
 */
public final class WebViewSmartFactory {
    private static final String TAG = "WebViewSmartFactory";

    public enum InitWebViewResult {
        NONE, SUCCESS, FAIL
    }

    private static volatile WebViewSmartFactory instance;

    private InitWebViewResult initWebViewResult = InitWebViewResult.NONE;
    private BaseWebview preloaded;
    private Context appContext;

    public static WebViewSmartFactory getInstance() {
        if (instance == null) {
            synchronized (WebViewSmartFactory.class) {
                if (instance == null) {
                    instance = new WebViewSmartFactory();
                }
            }
        }
        return instance;
    }

    /** Loads the WebView provider once; a device without a usable WebView gives FAIL. */
    public synchronized void initWebView() {
        if (initWebViewResult != InitWebViewResult.NONE) {
            return;
        }
        try {
            CookieManager.getInstance();
            initWebViewResult = InitWebViewResult.SUCCESS;
        } catch (Throwable t) {
            Log.e(TAG, "initWebView failed", t);
            initWebViewResult = InitWebViewResult.FAIL;
        }
    }

    public InitWebViewResult getInitWebViewResult() {
        return initWebViewResult;
    }

    public void setContext(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /** Makes a WebView now, on the application context, for the next createWebView. */
    public synchronized void preload() {
        initWebView();
        if (preloaded != null || appContext == null || initWebViewResult != InitWebViewResult.SUCCESS) {
            return;
        }
        preloaded = new BaseWebview(new MutableContextWrapper(appContext));
    }

    /** A preloaded WebView is moved onto the given context; otherwise a new one is made. */
    public synchronized BaseWebview createWebView(Context context) {
        initWebView();
        if (initWebViewResult != InitWebViewResult.SUCCESS) {
            return null;
        }
        BaseWebview webView = preloaded;
        preloaded = null;
        if (webView != null && webView.getContext() instanceof MutableContextWrapper) {
            ((MutableContextWrapper) webView.getContext()).setBaseContext(context);
            return webView;
        }
        return new BaseWebview(context);
    }
}
