/*
 * Hosts one DefaultWebPageView as the activity's whole content, opens the URL from the launching
 * intent and styles the action bar from the page type extra. onCreate builds the view first and
 * then the bridge through createBridge, which needs that view and also assigns permissionManager.
 * The later callbacks rely on both fields being set. Activity results, back presses and permission
 * results go to the bridge, the permission provider and the view. Each lifecycle step wraps its
 * super call in ActivityLifecycleManager begin and end calls.
 */
package com.dalveren.sz.library.livechat

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import com.dalveren.apm.base.activity.LaunchTracker
import com.dalveren.apm.core.activity.ActivityLifecycleManager
import com.dalveren.react_lib.core.AdapterCore
import com.dalveren.react_lib.core.ChatBotProvider
import com.dalveren.react_lib.core.LiveChatSdk3
import com.dalveren.react_lib.core.PermissionPrefs
import com.dalveren.react_lib.core.PermissionProvider
import com.dalveren.react_lib.core.PermissionRequest2
import com.dalveren.react_lib.core.StatusBarUtils3
import com.dalveren.react_lib.core.ToastMessage
import com.dalveren.react_lib.core.ToastUtils2
import com.dalveren.react_lib.core.ActivityEventListener2
import com.dalveren.react_lib.core.WebPageModel
import com.dalveren.sz.livechatcontainer.DefaultWebPageView
import com.dalveren.sz.livechatcontainer.manager.webviewfilepicker.IPermissionProvider

class DefaultWebActivity : AppCompatActivity() {

    var webPageView: DefaultWebPageView? = null
    var bridge: ActivityEventListener2? = null
    /**
     * Assigned inside createBridge, not at construction; onRequestPermissionsResult forwards to
     * it.
     */
    var permissionManager: PermissionProvider? = null

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Every touch marks the user active before normal dispatch, so any interaction with the
        // page refreshes the flag.
        AdapterCore.getEventHandler().setUserActive(true)
        return super.dispatchTouchEvent(ev)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The bridge sees the result first, then the view gets the same result for its popups;
        // neither call filters by request code.
        bridge!!.onActivityResult(this, requestCode, resultCode, data)
        webPageView!!.onActivityResultForPopup(this, requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // The bridge gets the first chance to handle back; the activity closes by default only
        // when the bridge returns false.
        if (!bridge!!.onBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchTracker.recordLaunchSource(this, "onCreate")
        ActivityLifecycleManager.createBegin(this)
        super.onCreate(savedInstanceState)
        val url = intent?.getStringExtra(EXTRA_URL)
        val type = intent?.getStringExtra(EXTRA_PAGE_TYPE)
        // Accepts the page type as the bare word bank or wrapped in literal double quotes; either
        // form gets a titled white bar with a back arrow, while any other value or a missing extra
        // gets an untitled bar.
        if (type == "\"bank\"" || type == "bank") {
            supportActionBar?.setDisplayShowTitleEnabled(true)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            supportActionBar?.title = resources.getString(R.string.bke_policy_title_livechat)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.function_arrow_back)
            supportActionBar?.setBackgroundDrawable(
                    resources.getDrawable(R.drawable.action_bar_background_white)
            )
        } else {
            supportActionBar?.setDisplayShowTitleEnabled(false)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(false)
        }
        StatusBarUtils3.setLightStatusBar(this, true)

        webPageView = createWebPageView()
        // A null view, or one without an inner view, shows a failure toast and closes the
        // activity; createEnd still runs so it stays paired with createBegin.
        if (webPageView == null || webPageView?.view == null) {
            ToastUtils2.showStatusToast(
                    ToastMessage(getString(R.string.bke_toast_webview_init_error), "failure")
            )
            finish()
            ActivityLifecycleManager.createEnd(this)
            return
        }
        bridge = createBridge()
        webPageView!!.setBridge(bridge!!)
        // The model is set only when the url extra exists.
        url?.also { webPageView!!.setModel(WebPageModel(it)) }
        webPageView?.setShouldEnableReload(false)
        setContentView(webPageView)

        ActivityLifecycleManager.createEnd(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The up arrow finishes the activity, but the item still goes to super, whose result
            // is returned.
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        webPageView!!.onPause()
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults
        )
        permissionManager!!.onRequestPermissionsResult(
                this,
                requestCode,
                permissions,
                grantResults
        )
    }

    override fun onResume() {
        ActivityLifecycleManager.resumeBegin(this)
        super.onResume()
        webPageView!!.onResume()
        ActivityLifecycleManager.resumeEnd(this)
    }

    fun createBridge(): ActivityEventListener2 {
        val bridgeService = LiveChatSdk3
        // LiveChatSdk3 is one shared object: it is reset first, then given the permission provider
        // and packages, and only then asked for the delegate.
        bridgeService.reset()

        val permissionProvider = PermissionProvider.defaultInstance
        // The permission provider is backed by the app-private preferences file
        // permissionRequestedStore.
        val sharedPref =
                applicationContext.getSharedPreferences("permissionRequestedStore", MODE_PRIVATE)
        val prefs = PermissionPrefs(sharedPref)
        permissionManager = PermissionProvider(prefs)
        bridgeService.setPermissionProvider(permissionManager!!)

        // Adapts the view's permission interface to permissionManager by wrapping the list in
        // PermissionRequest2 and the listener in PermissionCallback.
        webPageView!!.setPermissionProvider(
                object : IPermissionProvider {
                    override fun requestPermissions(
                            activity: Activity,
                            request: List<String>,
                            listener: IPermissionProvider.PermissionResultListener
                    ) {
                        permissionManager!!.requestPermissionsForActivity(
                                activity,
                                PermissionRequest2(request),
                                PermissionCallback(listener)
                        )
                    }
                }
        )
        val provider = ChatBotProvider()
        val services = provider.listItems(this)
        // Only the first entry from ChatBotProvider is added; listItems must return at least one,
        // since index 0 of an empty list throws.
        bridgeService.addPackages(services[0])

        return bridgeService.createActivityDelegate(this, webPageView!!)
    }

    fun createWebPageView(): DefaultWebPageView? {
        val root = DefaultWebPageView.Builder(this)
        root.livechatver("10500")
        return root.build()
    }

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

    companion object {
        private val EXTRA_URL: String = "url"
        private val EXTRA_PAGE_TYPE: String = "page_type"

        /**
         * Read-only extra names, so callers building the intent use the keys onCreate reads.
         */
        val urlKey: String
            get() = EXTRA_URL
        val pageTypeKey: String
            get() = EXTRA_PAGE_TYPE
    }
}
