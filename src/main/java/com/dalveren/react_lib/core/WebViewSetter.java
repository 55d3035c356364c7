/*
 * Contract for attaching a chrome client, a page client or a download listener to a given WebView;
 * each setter returns a WebViewSetter so calls can be chained.
 */
package com.dalveren.react_lib.core;

import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public interface WebViewSetter
{
    WebViewSetter setWebChromeClient(final WebView webView, final WebChromeClient client);

    WebViewSetter setWebViewClient(final WebView webView, final WebViewClient client);

    WebViewSetter setDownloadListener(final WebView webView, final DownloadListener listener);
}
