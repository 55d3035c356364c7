/*
 * Shares cookies between OkHttp and the WebView CookieManager. Response cookies are written into
 * the manager under the request URL. Outgoing requests read the manager's cookie string back and
 * parse it into OkHttp cookies.
 */
package com.dalveren.react_lib.core

import android.webkit.CookieManager
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class WebViewCookieJar : CookieJar {
    @JvmField
    var firstRequest = true
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // Without a manager the response cookies are dropped.
        val cookieManager = cookieManager ?: return
        val urlString = url.toString()
        for (cookie in cookies) {
            cookieManager.setCookie(urlString, cookie.toString())
        }
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        if (firstRequest) {
            firstRequest = false
        }
        val cookieManager = cookieManager
        if (cookieManager != null) {
            val cookieString = cookieManager.getCookie(url.toString())
            if (!cookieString.isNullOrEmpty()) {
                // Each ';'-separated piece is parsed against url and skipped when Cookie.parse
                // returns null.
                val cookies = cookieString.split(";").toTypedArray()
                val result: MutableList<Cookie> = ArrayList()
                for (cookie in cookies) {
                    val parsed = Cookie.parse(url, cookie)
                    if (parsed != null) {
                        result.add(parsed)
                    }
                }
                return result
            }
        }
        return emptyList()
    }

    // Null when the WebView cookie store can't be obtained.
    val cookieManager: CookieManager?
        get() {
            // Looked up again on every access; any Throwable from getInstance is caught.
            return try {
                CookieManager.getInstance()
            } catch (e: Throwable) {
                null
            }
        }
}
