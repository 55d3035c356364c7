package com.dalveren.bke.lib.web.webview;

import android.content.Context;
import android.webkit.WebView;

/**
 * The WebView the web container shows; made by {@link WebViewSmartFactory}.
 */
public class BaseWebview extends WebView {

    public BaseWebview(Context context) {
        super(context);
    }
}
