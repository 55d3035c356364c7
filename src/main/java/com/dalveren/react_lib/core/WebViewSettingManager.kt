package com.dalveren.react_lib.core

import android.annotation.SuppressLint
import android.webkit.WebSettings

/** Applies the page view's WebView settings; the set versions are appended to the user agent. */
class WebViewSettingManager : WebPageHolder() {
    private val agentParts = LinkedHashMap<String, String>()

    fun setLocale(v: String) { agentParts["locale"] = v }
    fun setVersion(v: String) { agentParts["version"] = v }
    fun setAppver(v: String) { agentParts["appver"] = v }
    fun setRnver(v: String) { agentParts["rnver"] = v }
    fun setLivechatver(v: String) { agentParts["livechatver"] = v }
    fun setExtension(v: String) { agentParts["extension"] = v }

    @SuppressLint("SetJavaScriptEnabled")
    fun applySettings() {
        val settings = webView?.settings ?: return
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.setSupportMultipleWindows(true)
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.mediaPlaybackRequiresUserGesture = false
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        val extra = agentParts.entries.joinToString(" ") { "${it.key}/${it.value}" }
        val agent = settings.userAgentString ?: ""
        if (extra.isNotEmpty() && !agent.endsWith(extra)) settings.userAgentString = "$agent $extra"
        webPageView?.mUserAgent = settings.userAgentString
    }
}
