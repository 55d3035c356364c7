package com.dalveren.react_lib.core

import android.app.Activity
import android.webkit.WebView
import com.dalveren.sz.livechatcontainer.DefaultWebPageView

abstract class WebPageHolder {

    var view: DefaultWebPageView? = null

    /**
     * Both are null while detached.
     */
    val webView: WebView?
        get() = view?.view

    val activity: Activity?
        get() = view?.activity

    open fun detach() {
        view = null
    }

    open fun attach(view: DefaultWebPageView) {
        this.view = view
    }
}
