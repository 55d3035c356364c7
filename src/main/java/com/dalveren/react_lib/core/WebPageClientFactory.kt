/*
 * Builds a WebViewClient that drives a DefaultWebPageView's spinner, error view and page view from
 * WebView load callbacks, and sends non-web URLs to other apps. A page start clears the error flag
 * and posts a show-loading task. A main-frame error marks the error and shows the error page. A
 * page finish cancels the queued spinner, hides it and, if no error occurred, shows the page
 * again.
 */
package com.dalveren.react_lib.core

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import com.dalveren.sz.livechatcontainer.DefaultWebPageView

class WebPageClientFactory : WebPageHolder() {

    /**
     * Returns null while the holder has no webPageView; otherwise each call makes a new client
     * with fresh flags.
     */
    fun createWebViewClient(): WebViewClient? {
        return webPageView?.run { DefaultWebViewClient(this) }
    }

    class DefaultWebViewClient constructor(
        @JvmField val webPageView: DefaultWebPageView
    ) : WebViewClient() {

        /**
         * Reset on each page start and set in onPageFinished only if an override came first; while
         * true, overrides no longer set pendingNavigation.
         */
        @JvmField
        var navigating = false

        @JvmField
        var pendingNavigation = false

        /**
         * Set only by a main-frame error and cleared on the next page start, so a failed load
         * keeps the error view up through onPageFinished.
         */
        @JvmField
        var hasLoadError = false

        // Loads to this host are bridge signals and are never navigated to.
        @JvmField
        val bridgeMessageQueue: String = "__WVJB_QUEUE_MESSAGE__"

        /**
         * One stored instance, so removeCallbacks can cancel the same Runnable that onPageStarted
         * posted.
         */
        @JvmField
        val showLoadingRunnable = Runnable { showLoadingIfNeeded() }

        private fun showLoadingIfNeeded() {
            // Skips the spinner while the error view is showing, so a late-running task doesn't
            // cover the error page.
            if (webPageView.mErrorView.visibility != View.VISIBLE) {
                webPageView.showLoading()
            }
        }

        private fun showErrorPage() {
            // Notifies the listener first, then swaps the page view out for the refreshed error
            // view and hides the spinner.
            webPageView.mLoadListener?.onLoadComplete()
            webPageView.mErrorView.refreshErrorState()
            webPageView.mErrorView.visibility = View.VISIBLE
            webPageView.view?.visibility = View.GONE
            webPageView.hideLoading()
        }

        private fun hideLoadingTask() {
            webPageView.hideLoading()
        }

        override fun onPageFinished(view: WebView, url: String) {
            if (pendingNavigation) {
                navigating = true
                pendingNavigation = false
            }
            if (!hasLoadError) {
                webPageView.mErrorView.visibility = View.GONE
                webPageView.view?.visibility = View.VISIBLE
            }
            // Cancels a show-loading task still queued from onPageStarted, then hides any spinner
            // already shown.
            MainThreadHandler.getInstance()?.removeCallbacks(showLoadingRunnable)
            webPageView.runOnMainThread { hideLoadingTask() }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            navigating = false
            hasLoadError = false
            webPageView.runOnMainThread(showLoadingRunnable)
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            // A null request is treated like a main-frame failure; subresource errors leave the
            // page as it is.
            if (request == null || request.isForMainFrame) {
                hasLoadError = true
                MainThreadHandler.getInstance()?.removeCallbacks(showLoadingRunnable)
                webPageView.runOnMainThread { showErrorPage() }
            }
        }

        /**
         * Returning true keeps the WebView from loading the URL. Checks run in order, so tel: and
         * mailto: links are handled before the deep-link test. The request overload below repeats
         * these checks and must change with it.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (!navigating) {
                pendingNavigation = true
            }
            if (url != null) {
                val host = Uri.parse(url).host
                if (bridgeMessageQueue == host) {
                    return true
                }

                if (url.startsWith("tel:")) {
                    try {
                        // ACTION_DIAL only opens the dialer with the number; if no app takes it,
                        // the exception is swallowed and the URL is still consumed.
                        webPageView.activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(url)))
                    } catch (e: ActivityNotFoundException) {
                    }
                    return true
                }

                if (url.startsWith("mailto:")) {
                    try {
                        webPageView.activity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse(url)))
                    } catch (e: ActivityNotFoundException) {
                    }
                    return true
                }

                // Consumed with no action, so SMS links do nothing.
                if (url.startsWith("sms:")) return true

                // Prefix matched without a colon, so any URL beginning with these letters goes to
                // ACTION_VIEW.
                if (url.startsWith("shopeeid")) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    webPageView.activity.startActivity(intent)
                    return true
                }

                if (DeepLinkUtils.isDeepLink(url)) {
                    webPageView.activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    return true
                }

                // Any exception from the start is ignored and the URL is consumed either way.
                if (url.startsWith("scbeasy:")) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(url)
                        webPageView.activity.startActivity(intent)
                    } catch (e: Exception) {
                    }
                    return true
                }
            }

            // Everything else, such as http and https pages, goes to the base WebViewClient, which
            // returns false so the WebView loads it.
            return super.shouldOverrideUrlLoading(view, url)
        }

        @RequiresApi(21)
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            if (!navigating) {
                pendingNavigation = true
            }
            // A null request or URL skips every check, so only the navigation flag changes before
            // the base call.
            val url = request?.url?.toString()
            if (url != null) {
                val host = Uri.parse(url).host
                if (bridgeMessageQueue == host) {
                    return true
                }

                if (url.startsWith("tel:")) {
                    try {
                        webPageView.activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(url)))
                    } catch (e: ActivityNotFoundException) {
                    }
                    return true
                }

                if (url.startsWith("mailto:")) {
                    try {
                        webPageView.activity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse(url)))
                    } catch (e: ActivityNotFoundException) {
                    }
                    return true
                }

                if (url.startsWith("sms:")) return true

                if (url.startsWith("shopeeid")) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    webPageView.activity.startActivity(intent)
                    return true
                }

                if (DeepLinkUtils.isDeepLink(url)) {
                    webPageView.activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    return true
                }

                if (url.startsWith("scbeasy:")) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(url)
                        webPageView.activity.startActivity(intent)
                    } catch (e: Exception) {
                    }
                    return true
                }
            }

            return super.shouldOverrideUrlLoading(view, request)
        }
    }
}
