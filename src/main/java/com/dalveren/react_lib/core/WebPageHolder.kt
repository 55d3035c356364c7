/*
 * Holds a DefaultWebPageView between onAttach and onDestroy, and exposes its WebView and Activity,
 * which are null before attach and after destroy. A subclass that overrides either hook must call
 * super, or the reference is never set or cleared.
 */
package com.dalveren.react_lib.core

import android.app.Activity
import android.webkit.WebView
import com.dalveren.sz.livechatcontainer.DefaultWebPageView

abstract class WebPageHolder {

    var webPageView: DefaultWebPageView? = null

    val webView: WebView?
        get() = webPageView?.view

    val activity: Activity?
        get() = webPageView?.activity

    open fun onDestroy() {
        webPageView = null
    }

    open fun onAttach(view: DefaultWebPageView) {
        this.webPageView = view
    }
}
