/*
 * Shows a web page on top of the current screen in a translucent window with no transition
 * animations, and closes itself when the page reports load completion or when a full-screen
 * invisible overlay is tapped. onCreate builds the page view through createWebPageView, attaches
 * the bridge from createBridge, loads the "url" intent extra, then stacks the overlay above the
 * page. createBridge reads webPageView, so it has to run after that field is assigned. Lifecycle
 * callbacks are wrapped in ActivityLifecycleManager begin/end calls, and pause/resume are
 * forwarded to the page view.
 */
package com.dalveren.sz.library.livechat.bridgeprovider.livechatfeedbackshow

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.dalveren.apm.base.activity.LaunchTracker
import com.dalveren.apm.core.activity.ActivityLifecycleManager
import com.dalveren.react_lib.core.ActivityEventListener2
import com.dalveren.react_lib.core.AdapterCore
import com.dalveren.react_lib.core.LiveChatSdk3
import com.dalveren.react_lib.core.PermissionPrefs
import com.dalveren.react_lib.core.PermissionProvider
import com.dalveren.react_lib.core.ToastMessage
import com.dalveren.react_lib.core.ToastUtils2
import com.dalveren.react_lib.core.WebPageModel
import com.dalveren.sz.library.livechat.R
import com.dalveren.sz.livechatcontainer.DefaultWebPageView
import com.dalveren.sz.livechatcontainer.DefaultWebPageView.LoadListener
import com.dalveren.sz.livechatcontainer.WebViewFactory

class TransparentActivity : FragmentActivity() {
    /**
     * Assigned in onCreate only after the page view exists, so it stays null when view creation
     * fails.
     */
    var bridge: ActivityEventListener2? = null
    var webPageView: DefaultWebPageView? = null
    /**
     * Invisible full-screen view above the page; tapping it closes the activity until the load
     * listener sets it GONE.
     */
    var overlay: ImageView? = null
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Runs before super, so a touch marks the user active even when the web view or overlay
        // consumes it.
        AdapterCore.getEventHandler().setUserActive(true)
        return super.dispatchTouchEvent(ev)
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so closing also skips the exit animation.
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchTracker.recordLaunchSource(this, "onCreate")
        ActivityLifecycleManager.createBegin(this)
        super.onCreate(savedInstanceState)
        overridePendingTransition(0, 0)
        val url = intent.getStringExtra("url")
        if (url == null) {
            finish()
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        webPageView = createWebPageView()
        // Reached both when the factory yields no WebView and when the built page has no view: the
        // user gets a failure toast and the activity closes.
        if (webPageView == null || webPageView!!.view == null) {
            ToastUtils2.showStatusToast(ToastMessage(getString(R.string.bke_toast_webview_init_error), "failure"))
            finish()
            // Closes the createBegin pair on this early-return path as well.
            ActivityLifecycleManager.createEnd(this)
            return
        }
        // Must follow the assignment of webPageView, because createBridge dereferences it with !!.
        bridge = createBridge()
        webPageView!!.setBridge(bridge!!)
        webPageView!!.disableReloadByDefault()
        webPageView!!.setProgressEnabled(false)
        if (url != null) {
            val model = WebPageModel(url)
            webPageView!!.setModel(model)
            webPageView!!.setShouldEnableReload(false)
        }
        setContentView(webPageView)
        overlay = ImageView(this)
        // Alpha 0 hides the view while it still receives clicks.
        overlay?.alpha = 0F
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Added after setContentView, so it sits above the page and intercepts taps.
        this.addContentView(overlay, params)
        overlay?.setOnClickListener { view: View ->
            finish()
        }
        webPageView?.setLoadListener(object: LoadListener {
            override fun onLoadShown() {
            }

            override fun onLoadHidden() {
                // Removing the overlay lets touches reach the page once the loading indicator is
                // gone.
                overlay?.visibility = View.GONE
            }

            override fun onLoadComplete() {
                finish()
            }
        })
        ActivityLifecycleManager.createEnd(this)
    }

    override fun onPause() {
        super.onPause()
        webPageView?.onPause()
    }

    override fun onResume() {
        ActivityLifecycleManager.resumeBegin(this)
        super.onResume()
        webPageView?.onResume()
        ActivityLifecycleManager.resumeEnd(this)
    }

    private fun createBridge(): ActivityEventListener2 {
        // Resets the SDK and installs a permission provider backed by private preferences before
        // creating the delegate bound to this activity and its page view.
        LiveChatSdk3.reset()
        LiveChatSdk3.setPermissionProvider(
            PermissionProvider(
                PermissionPrefs(
                    applicationContext.getSharedPreferences(
                        "permissionRequestedStore",
                        MODE_PRIVATE
                    )
                )
            )
        )
        return LiveChatSdk3.createActivityDelegate(this, webPageView!!)
    }

    private fun createWebPageView(): DefaultWebPageView? {
        val webView: WebView? = WebViewFactory.getOrCreateInstance().createWebView(this)
        if (webView == null) {
            return null
        }
        // A transparent background lets the screen underneath show through wherever the page draws
        // nothing.
        webView.setBackgroundColor(resources.getColor(R.color.transparent))
        return DefaultWebPageView.Builder(this)
            .webView(webView)
            .locale(" ExampleCo App")
            .build()
    }

    /**
     * Left empty, so the back key does nothing; only an overlay tap or load completion closes the
     * activity.
     */
    override fun onBackPressed() {}

    override fun onRestart() {
        ActivityLifecycleManager.restartBegin(this)
        super.onRestart()
        ActivityLifecycleManager.restartEnd(this)
    }

    override fun onStart() {
        ActivityLifecycleManager.startBegin(this)
        super.onStart()
        ActivityLifecycleManager.startEnd(this)
    }
}
