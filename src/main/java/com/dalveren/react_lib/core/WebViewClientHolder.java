/*
 * Chains web view clients. Each holder delegates to the client it wraps, and keeps a parent link
 * when built from or given another holder, so the chain can be walked back through getParent.
 */
package com.dalveren.react_lib.core;

import android.webkit.WebViewClient;

public class WebViewClientHolder extends DelegatingWebViewClient {

    public String tag = getClass().getSimpleName();
    public WebViewClientHolder parent;

    public WebViewClientHolder(WebViewClientHolder parent) {
        super(parent);
        this.parent = parent;
    }

    /**
     * Unlike the constructors, this returns the new parent rather than this holder.
     */
    public final WebViewClientHolder setParent(WebViewClientHolder parent) {
        setDelegate(parent);
        this.parent = parent;
        return parent;
    }

    public WebViewClientHolder(WebViewClient webViewClient) {
        super(webViewClient);
    }

    public WebViewClientHolder() {
        super((WebViewClient) null);
    }

    @Override
    public final void setDelegate(WebViewClient webViewClient) {
        super.setDelegate(webViewClient);
    }

    public final WebViewClientHolder getParent() {
        return parent;
    }
}
