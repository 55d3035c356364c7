/*
 * Hosts a WebView inside a FrameLayout built from a layout that holds an error view, a WebView
 * container and a swipe-to-refresh container, and adds a progress wheel over the page.
 * Construction runs initView, which finds those views, adds the WebView and hands this view to a
 * settings helper, a WebView-client factory and a dialog presenter through onAttach. setModel must
 * come next: it creates the SwipeRefreshManager, wires the retry button, stores the model and
 * loads its URL through prepareWebView. showLoading and hideLoading drive the wheel and refresh
 * spinner, and callHandler sends JSON to a page-side JavaScript bridge. Methods guarded by
 * isInitialized checks only log a warning when called before the field they need exists.
 */
package com.dalveren.sz.livechatcontainer

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.JsonObject
import com.pnikosis.materialishprogress.ProgressWheel
import com.dalveren.react_lib.core.LogManager
import com.dalveren.react_lib.core.MainThreadHandler
import com.dalveren.react_lib.core.OrientationConfig
import com.dalveren.react_lib.core.WebPageModel
import com.dalveren.react_lib.core.SwipeRefreshManager
import com.dalveren.react_lib.core.ActivityEventListener2
import com.dalveren.react_lib.core.ReactView
import com.dalveren.react_lib.core.WebPageClientFactory
import com.dalveren.react_lib.core.WebPageDialogPresenter
import com.dalveren.react_lib.core.WebViewSettingManager
import com.dalveren.sz.livechatcontainer.manager.webviewfilepicker.IPermissionProvider
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale

/**
 * Constructor values are copied into fields before initView runs, because initView reads them to
 * configure WebViewSettingManager; a null WebView makes initView get one from WebViewFactory.
 */
class DefaultWebPageView(
        mActivity: Activity,
        mConfig: OrientationConfig?,
        mWebView: WebView?,
        mLocale: String?,
        mVersion: String?,
        mAppver: String?,
        mRnver: String?,
        mLivechatver: String?,
        mExtension: String?
) :
        FrameLayout(mActivity),
        SwipeRefreshLayout.OnRefreshListener,
        ReactView {
    /**
     * Shown in place of the WebView by showError; setModel attaches its retry listener.
     */
    lateinit var mErrorView: WebPageErrorView
    private lateinit var viewRoot: FrameLayout
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var progressBar: ProgressWheel
    /**
     * setModel hands the WebView to the bridge only if setBridge was called before setModel.
     */
    private var bridge: ActivityEventListener2? = null
    /**
     * Notified by showLoading and hideLoading.
     */
    var mLoadListener: LoadListener? = null
    override val activity: Activity
    private var config: OrientationConfig? = null
    private var webView: WebView? = null
    private var locale: String? = null
    private var version: String? = null
    private var appver: String? = null
    private var rnver: String? = null
    private var livechatver: String? = null
    private var extension: String? = null
    var mPageModel: WebPageModel? = null
    private var modelUrl: String? = null
    var mUserAgent: String? = null
    /**
     * Preferred reload target while the WebView shows about:blank; null or empty falls back to the
     * model's url.
     */
    var mPreviousUrl: String? = null
    private val tag = "DefaultWebPageView"
    /**
     * Also returned by isAttached.
     */
    private var shouldEnableReload = false
    /**
     * Once disableReloadByDefault clears this, setShouldEnableReload can no longer turn
     * pull-to-refresh on.
     */
    private var reloadOnRefreshDefault = true
    private var progressEnabled = true
    /**
     * Set by detachWebView so onResume knows to put the WebView back.
     */
    private var webViewDetached = false
    private var paused = false
    private lateinit var swipeRefreshManager: SwipeRefreshManager
    private lateinit var webViewSettingManager: WebViewSettingManager
    private lateinit var webViewClientManager: WebPageClientFactory
    private lateinit var webPopupManager: WebPageDialogPresenter
    /**
     * Replaced with a new empty list on each setModel; reading it before setModel throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mDialogs: MutableList<Dialog>

    init {
        activity = mActivity
        config = mConfig
        webView = mWebView
        locale = mLocale
        version = mVersion
        appver = mAppver
        rnver = mRnver
        livechatver = mLivechatver
        extension = mExtension
        // Inflation must come first, because initView looks up the layout's error, root and swipe
        // views by id.
        View.inflate(mActivity, R.layout.web_page_layout, this)
        initView(activity.applicationContext)
    }

    override fun showLoading() {
        // swipeRefreshManager only exists after setModel, so before that this call does nothing.
        if (!::swipeRefreshManager.isInitialized) {
            LogManager.getLogHandler().w(tag, "mSwipeRefreshManager is not init")
            return
        }
        // When the pull-to-refresh spinner is already showing, the wheel is skipped and the
        // listener is not told, so only one indicator appears.
        if (swipeRefreshManager.isRefreshing) {
            return
        }
        mLoadListener?.onLoadShown()
        // With progress disabled the listener is still notified, but the wheel stays hidden.
        if (progressEnabled) {
            progressBar.visibility = VISIBLE
            progressBar.spin()
        }
    }

    override val view: WebView?
        get() = webView

    override fun setBridge(bridge: ActivityEventListener2) {
        this.bridge = bridge
    }

    override fun hideLoading() {
        if (!::swipeRefreshManager.isInitialized) {
            LogManager.getLogHandler().w(tag, "mSwipeRefreshManager is not init")
            return
        }
        // Stops both the wheel and the refresh spinner, whichever one started.
        mLoadListener?.onLoadHidden()
        progressBar.visibility = GONE
        swipeRefreshManager.stopRefreshing()
        progressBar.stopSpinning()
    }

    /**
     * Runs at once on the main thread, otherwise posts; if MainThreadHandler.getInstance() returns
     * null, the safe call drops the runnable.
     */
    fun runOnMainThread(r: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run()
        } else {
            MainThreadHandler.getInstance()?.post(r)
        }
    }

    fun disableReloadByDefault() {
        reloadOnRefreshDefault = false
    }

    override fun setShouldEnableReload(shouldEnableReload: Boolean) {
        if (!::swipeRefreshManager.isInitialized) {
            LogManager.getLogHandler().w(tag, "mSwipeRefreshManager is not init")
            return
        }
        // Both flags must be true: after disableReloadByDefault, setShouldEnableReload(true)
        // stores false and pull-to-refresh stays off.
        this.shouldEnableReload = shouldEnableReload && reloadOnRefreshDefault
        swipeRefreshManager.isEnabled = this.shouldEnableReload
    }

    override fun onRefresh() {
        // A normal page is just reloaded; on about:blank a reload would only reload the blank
        // page, so a real URL is loaded instead. A null url (no WebView) counts as not blank.
        if ("about:blank" != webView?.url) {
            webView?.reload()
        } else {
            // Example: mPreviousUrl null and model url "X" gives url "" and reloadUrl "X"; url!!
            // is reached only when url is non-empty.
            val url = if (!TextUtils.isEmpty(mPreviousUrl)) mPreviousUrl else ""
            val reloadUrl =
                if (TextUtils.isEmpty(url)) mPageModel!!.url else url!!
            // showError hid the WebView and showed the error view, so both are swapped back before
            // loading.
            webView?.visibility = View.VISIBLE
            mErrorView.visibility = View.GONE
            // Clearing cache and history makes the load fetch fresh content and keeps about:blank
            // out of back navigation.
            webView?.clearCache(true)
            webView?.clearHistory()
            webView?.requestFocus()
            webView?.loadUrl(reloadUrl)
        }
    }

    /**
     * Passes activity results to the presenter's file picker; the presenter is missing only if
     * initView returned early without a WebView.
     */
    fun onActivityResultForPopup(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        if (!::webPopupManager.isInitialized) {
            LogManager.getLogHandler().w(tag, "onActivityResult mWebPopupManager is not init")
            return
        }
        webPopupManager.getFilePicker().fileManager.onActivityResult(
            activity, requestCode,
            resultCode, data
        )
    }

    fun setPermissionProvider(permissionProvider: IPermissionProvider) {
        if (!::webPopupManager.isInitialized) {
            LogManager.getLogHandler().w(
                tag,
                "setPermissionProvider mWebPopupManager is not init"
            )
            return
        }
        webPopupManager.getFilePicker().setPermissionProvider(permissionProvider)
    }

    /**
     * URLEncoder form-encodes spaces as "+", while a literal "+" becomes "%2B", so the replace
     * only touches spaces: "a b+c" gives "a+b%2Bc", then "a%20b%2Bc". The fallback encode uses the
     * platform default charset.
     */
    fun encodeUrl(data: String): String {
        val encodeData: String = try {
            URLEncoder.encode(data, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            URLEncoder.encode(data)
        }
        return encodeData.replace("+", "%20")
    }

    /**
     * webView!! throws if no WebView exists when a bridge is set; each call builds a new
     * SwipeRefreshManager and retry listener.
     */
    override fun setModel(model: WebPageModel) {
        LogManager.getLogHandler().d("livechat", "attach webview")
        mDialogs = mutableListOf()
        if (bridge != null) {
            bridge!!.onWebViewReady(webView!!)
        }
        swipeRefreshManager = SwipeRefreshManager(swipeRefreshLayout)
        swipeRefreshManager.setRefreshListener(this)
        // Applies an earlier disableReloadByDefault to the new manager.
        if (!reloadOnRefreshDefault) {
            swipeRefreshManager.isEnabled = false
        }
        // Offline retry just shows the error again. Online, mPreviousUrl is used only when the
        // page is about:blank and it is non-empty; otherwise the model url. The loading indicator
        // is shown even if no url results.
        mErrorView.setOnRetryClickListener {
            if (!isNetworkAvailable(context)) {
                showError()
                return@setOnRetryClickListener
            }
            val reloadUrl =
                if ("about:blank" == webView?.url && !TextUtils.isEmpty(mPreviousUrl)) mPreviousUrl else ""
            val url = if (TextUtils.isEmpty(reloadUrl)) mPageModel?.url else reloadUrl
            showLoading()
            if (url != null) {
                webView?.clearCache(true)
                webView?.clearHistory()
                webView?.requestFocus()
                webView?.loadUrl(url)
            }
        }
        // Stored after the listeners and before prepareWebView, which reads mPageModel to load.
        this.mPageModel = model
        modelUrl = model.baseUrl
        prepareWebView(true)
    }

    /**
     * Counts only a validated active network as available; below API 23, or with no active network
     * (null capabilities), it returns false.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val capabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            if (capabilities != null) {
                return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            }
        }
        return false
    }

    fun setLoadListener(listener: LoadListener) {
        mLoadListener = listener
    }

    fun dispatchToBridge(jsonMessage: String) {
        // Escapes the JSON so it can sit inside the single-quoted JavaScript string below. Each
        // backslash becomes two and each ' becomes \', so the text it's "C:\\x" arrives
        // as it\'s "C:\\\\x", and the JavaScript literal turns it back into the original text.
        val message = jsonMessage.replace("\\", "\\\\").replace("'", "\\'")
        // The typeof check makes the call a no-op when the page has not defined
        // WebViewJavascriptBridge; Locale.ENGLISH keeps formatting independent of the device
        // locale.
        evaluateJs(
            String.format(
                Locale.ENGLISH,
                "if(typeof(" +
                        "WebViewJavascriptBridge) != 'undefined'){WebViewJavascriptBridge._handleMessageFromObjC('%s');}",
                message
            )
        )
    }

    /**
     * Empty scripts are dropped; calls from other threads are posted, since WebView methods must
     * run on the UI thread.
     */
    fun evaluateJs(js: String) {
        if (TextUtils.isEmpty(js)) {
            return
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(js)
        } else {
            MainThreadHandler.getInstance()?.post { evaluateJavascript(js) }
        }
    }

    fun evaluateJavascript(js: String) {
        webView?.evaluateJavascript(js, null)
    }

    /**
     * Exceptions are swallowed; if removeView throws, webViewDetached stays false and onResume
     * won't re-add the WebView.
     */
    fun detachWebView() {
        try {
            viewRoot.removeView(webView)
            webView?.setLayerType(WebView.LAYER_TYPE_NONE, null)
            webViewDetached = true
        } catch (ignore: Exception) {
        }
    }

    /**
     * pauseTimers is process-wide, so it pauses JavaScript timers of every WebView, not just this
     * one.
     */
    fun onPause() {
        bridge?.onDestroy()
        webView?.onPause()
        webView?.pauseTimers()
    }

    fun onResume() {
        // Re-adds only after detachWebView, at full size; adding a WebView that still has a parent
        // would throw.
        if (webViewDetached) {
            viewRoot.addView(
                webView, LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT
                )
            )
        }
        webViewDetached = false
        paused = false
        bridge?.onPause()
        webView?.onResume()
        webView?.resumeTimers()
    }

    /**
     * Returns the last value computed by setShouldEnableReload, false until that runs.
     */
    fun isAttached(): Boolean {
        return shouldEnableReload
    }

    fun isActivityFinishing(): Boolean {
        return activity.isFinishing
    }

    fun setProgressEnabled(enableProgress: Boolean) {
        progressEnabled = enableProgress
    }

    /**
     * Hides the WebView and ends any loading indicator, so the error view is the only thing shown.
     */
    fun showError() {
        mErrorView.refreshErrorState()
        mErrorView.visibility = View.VISIBLE
        view?.visibility = View.GONE
        hideLoading()
    }

    /**
     * Example: handlerName "close" with an empty data object sends
     * {"handlerName":"close","data":{}} through dispatchToBridge.
     */
    fun callHandler(handlerName: String, data: JsonObject) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("handlerName", handlerName)
        jsonObject.add("data", data)
        dispatchToBridge(jsonObject.toString())
    }

    /**
     * findViewById!! throws if the layout lacks any of the three ids. Without a WebView it returns
     * early, leaving the wheel and all three helpers uninitialized, which the isInitialized guards
     * elsewhere cover.
     */
    fun initView(context: Context?) {
        LogManager.getLogHandler().d("livechat", "initview")
        mErrorView = findViewById(R.id.error)!!
        viewRoot = findViewById(R.id.webview_root)!!
        swipeRefreshLayout = findViewById(R.id.swipe_container)!!
        if (webView == null) {
            webView = WebViewFactory.getOrCreateInstance().createWebView(activity)
        }
        if (webView == null) {
            return
        }
        viewRoot.addView(webView)

        /*
        初始化progressbar
         */
        progressBar =
            inflate(context, R.layout.default_livechat_progress_wheel, null) as ProgressWheel
        val progressWheel = progressBar
        if (!progressEnabled) {
            progressWheel.stopSpinning()
            progressWheel.visibility = GONE
        }
        viewRoot.addView(progressWheel)
        webViewSettingManager = WebViewSettingManager()
        // Only non-null values reach the settings helper.
        locale?.let { webViewSettingManager.setLocale(it) }
        version?.let { webViewSettingManager.setVersion(it) }
        appver?.let { webViewSettingManager.setAppver(it) }
        rnver?.let { webViewSettingManager.setRnver(it) }
        livechatver?.let { webViewSettingManager.setLivechatver(it) }
        extension?.let { webViewSettingManager.setExtension(it) }
        webViewSettingManager.onAttach(this)
        webViewClientManager = WebPageClientFactory()
        webViewClientManager.onAttach(this)
        webPopupManager = WebPageDialogPresenter()
        webPopupManager.onAttach(this)
        if (isInEditMode) {
            return
        }
    }

    fun prepareWebView(load: Boolean) {
        // All three helpers come from initView; if any is missing nothing is configured or loaded.
        if (!::webViewSettingManager.isInitialized || !::webViewClientManager.isInitialized || !::webPopupManager.isInitialized) {
            LogManager.getLogHandler().w(
                tag,
                "prepareWebView mWebViewSettingManager is not init"
            )
            return
        }
        // Being offline only shows the error view; settings, clients and the load still go ahead.
        if (!isNetworkAvailable(context)) {
            showError()
        }
        webViewSettingManager.applySettings()
        if (webView != null) {
            // createWebViewClient()!! throws if the factory returns null.
            webView?.webViewClient = webViewClientManager.createWebViewClient()!!
        }
        if (webView != null) {
            webView?.webChromeClient = webPopupManager.createChromeClient()
        }
        // Loads only when a model is set, clearing cache and history first, as onRefresh does.
        if (load) {
            val pageModel = this.mPageModel
            if (pageModel != null) {
                webView?.clearCache(true)
                webView?.clearHistory()
                webView?.requestFocus()
                webView?.loadUrl(pageModel.url)
            }
        }
    }

    interface LoadListener {
        fun onLoadComplete()

        fun onLoadHidden()

        fun onLoadShown()
    }

    /**
     * Every setter is optional; unset values reach the constructor as null, and a null webView
     * makes the view create its own.
     */
    class Builder constructor(private var activity: Activity) {
        private var config: OrientationConfig? = null
        private var webView: WebView? = null
        private var locale: String? = null
        private var version: String? = null
        private var appver: String? = null
        private var rnver: String? = null
        private var livechatver: String? = null
        private var extension: String? = null

        fun locale(locale: String): Builder {
            this.locale = locale
            return this
        }

        fun rnver(rnver: String): Builder {
            this.rnver = rnver
            return this
        }

        fun version(version: String): Builder {
            this.version = version
            return this
        }

        fun appver(appver: String): Builder {
            this.appver = appver
            return this
        }

        fun config(config: OrientationConfig): Builder {
            this.config = config
            return this
        }

        fun extension(extension: String): Builder {
            this.extension = extension
            return this
        }

        fun webView(view: WebView): Builder {
            webView = view
            return this
        }

        fun livechatver(livechatver: String): Builder {
            this.livechatver = livechatver
            return this
        }

        fun build(): DefaultWebPageView {
            return DefaultWebPageView(activity,
                config,
                webView,
                locale,
                version,
                appver,
                rnver,
                livechatver,
                extension)
        }


    }
}
