/*
 * Only view, activity and setBridge must be implemented. Every other member defaults to doing
 * nothing, and isLoadingShown reports false.
 */
package com.dalveren.react_lib.core

import android.app.Activity
import android.webkit.WebView

interface ReactView {
    val view: WebView?
    val activity: Activity

    fun setModel(model: WebPageModel) {}
    fun setBridge(bridge: ActivityEventListener2)
    fun setShouldEnableReload(enabled: Boolean) {}
    fun showLoading() {}
    fun hideLoading() {}
    val isLoadingShown: Boolean
        get() = false
}
