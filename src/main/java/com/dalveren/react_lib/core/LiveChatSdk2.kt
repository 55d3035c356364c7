/*
 * Singleton entry point a host app uses to set up and drive an embedded chat SDK. `init` stores
 * the application, user id and resolved domain, and builds the runtime config through `initSdk`.
 * It then wires `ChatBotManager` and `TokenManager` and, for a logged-in user, starts a token
 * fetch through the host's `TokenProvider`. `TokenCallback` stores the token and, 2.5 s later,
 * either refreshes chatbot status or initializes the web bridge once. Login and logout swap the
 * user id and rebuild the config. Several public calls log and return early until `init` has set
 * `application`.
 */
package com.dalveren.react_lib.core

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.dalveren.sz.chatbot.ChatBotKeys
import com.dalveren.sz.chatbot.token.TokenManager
import com.dalveren.sz.library.livechat.DefaultLiveChatActivity
import com.dalveren.sz.library.livechat.model.ApplicationInfo
import com.dalveren.sz.library.mediabridge.bridge.react.PickPhotoHelper
import com.dalveren.livechat.chatcommon.http.GetTokenResponse
import java.util.Locale

public object LiveChatSdk2 {
    public const val TAG: String = "LiveChatLibrary"
    private var navigator: Navigator? = null
    private var toastProvider: ToastProvider? = null
    private lateinit var application: Application
    /**
     * "-1" marks no logged-in user: `init` skips the token fetch, and the `TokenManager` refresher
     * only asks for a retry.
     */
    private var userId: String = "-1"
    /**
     * Stays empty unless the environment is "test" or "uat", which makes it ".test" or ".uat"
     * inside the chatbot host name.
     */
    private var envSuffix: String = ""
    private val applicationModule: AppInfoProvider = AppInfoProvider()
    private var trackerProvider: TrackerProvider? = null
    private val userModule: UserModule = UserModule()
    private var tokenProvider: TokenProvider? = null
    private var authenticationProvider: AuthenticationProvider? = null
    private var domain: String? = null
    private var csatUrl: String? = null
    /**
     * Read only in `initSdk`, so a tracker set later reaches the config on the next `initSdk`
     * (`init`, login or logout).
     */
    private var tracker: BridgeCallback2 = TrackingEventLogger()
    private var preferenceStore: LiveChatStorage? = null
    private var showFullImageProvider: ShowFullImageProvider? = null

    @Volatile
    private var tokenCallFromWeb = false
    /**
     * Private and only ever set to true, so `initWebBridge` does its work at most once.
     */
    private var webBridgeInitialized = false

    @Volatile
    private var inChatActivity: Boolean = false

    private lateinit var sdkBuilder: ConfigSnapshot.Builder

    /**
     * Builds a fresh builder on each call and replaces the registry config, passing the same
     * `userModule` and `applicationModule` instances each time.
     */
    public fun initSdk() {
        sdkBuilder = ConfigSnapshot.Builder()

        sdkBuilder.setNavigationHandler(ReactNavigationHandler(NavigatorAdapter()))
        sdkBuilder.setDialogPresenter(MaterialDialogPresenter())
            .setPlatform(DefaultPlatform())
            .setHttpClientFactory(HttpClientFactory { RetrofitClientProvider().client })
            .setTracker(tracker)
            .setUserModule(userModule)
            .setAppInfoProvider(applicationModule)
        RuntimeRegistry.setConfig(sdkBuilder.build())
    }

    /**
     * Forwards every toast to the host `ToastProvider`; installed in `AppDelegateHolder` by
     * `setShowToast`.
     */
    private class ToastAdapter(private val toastProvider: ToastProvider) : ToastShower {
        override fun showToast(context: Context, msg: String, duration: Int, iconType: String) {
            toastProvider.showToast(context, msg, duration, iconType)
        }
    }

    /**
     * Reads `navigator` at call time, so navigation is dropped while it is null.
     */
    private class NavigatorAdapter : ActivityMessageHandler {
        override fun handleMessage(activity: Activity?, msg: TabsData, url: String) {
            navigator?.navigate(activity, msg, url)
        }
    }

    /**
     * Handles the result of `tokenProvider.fetchToken`; one instance is created per `refreshToken`
     * call.
     */
    private class TokenCallback : TokenListener2 {
        override fun onSuccess(token: GetTokenResponse?) {
            // A null response or data passes nulls through to `TokenManager`.
            TokenManager.setToken(token?.mData?.mAccessToken, token?.mData?.mMaxTtl)
            // If `getInstance()` returns null, the follow-up is never scheduled.
            MainThreadHandler.getInstance()?.postDelayed({ refreshTokenLater() }, 2500)
        }

        override fun onFailure(error: GetTokenResponse?) {
            // Re-applies the current user id, asks `TokenManager` to retry, and still initializes
            // the web bridge after the same 2500 ms delay.
            setUserId(LiveChatSdk2.userId)
            TokenManager.retryRefresh()
            MainThreadHandler.getInstance()?.postDelayed({ initWebBridgeLater() }, 2500)
        }

        private fun refreshTokenLater() {
            setUserId(LiveChatSdk2.userId)
            // Refreshes status only when the bridge is up, the fetch was not started from web, and
            // no chat activity is open. Otherwise it calls `initWebBridge`, which returns at once
            // if the bridge already exists. Example: bridge up and `inChatActivity` true, so
            // nothing further happens.
            if (webBridgeInitialized && !tokenCallFromWeb && !inChatActivity) {
                ChatBotManager.getInstance().refreshStatus()
            } else {
                initWebBridge()
            }
        }

        private fun initWebBridgeLater() {
            initWebBridge()
        }
    }

    /**
     * Null until `setGetWebBridge` supplies a provider.
     */
    public fun getBridgeView(context: Context): ContentSource? =
        webBridgeProvider?.createBridgeView(context)

    /**
     * Returns an empty string before `init`.
     */
    public fun getPackageName(): String {
        if (isAppInitialized()) {
            return application.packageName
        }
        AdapterCore.getLogHandler().e(TAG, "mApp is not Initialized")
        return ""
    }

    public fun setAppInfo(applicationInfo: ApplicationInfo) {
        applicationModule.setApplicationInfo(applicationInfo)
    }

    public fun init(app: Application, userId: String, applicationInfo: ApplicationInfo, navigator: Navigator, domainStr: String) {
        this.application = app
        AppHolder.application = app
        this.userId = userId
        this.domain = BankDomainResolver.resolveDomain(applicationInfo.country, domainStr)
        if ("test" == applicationInfo.environment || "uat" == applicationInfo.environment) {
            this.envSuffix = ".${applicationInfo.environment}"
        }
        this.csatUrl = "https://chatbot${envSuffix}.${domain}/csat?"
        setAppInfo(applicationInfo)
        setUserId(this.userId)
        this.navigator = navigator
        initSdk()
        ChatBotManager.getInstance().install(application)
        ChatBotManager.getInstance().setShowFeedbackCallback { context, chatKey, tokenSuffix, channel, url ->
            BubbleBridge.open(context, chatKey, tokenSuffix, channel, url)
        }
        ChatBotManager.getInstance().setLanguage(applicationInfo.language)
        ChatBotManager.getInstance().setRegion(applicationInfo.country.lowercase(Locale.ROOT))
        // `TokenManager` calls `getToken` when it wants a new token; with no user it only
        // schedules another retry.
        TokenManager.setRefresher(object : TokenManager.TokenRefresher {
            override fun getToken() {
                if (LiveChatSdk2.userId != "-1") {
                    refreshToken()
                } else {
                    TokenManager.retryRefresh()
                }
            }
        })
        // `preferenceStore` is still null here on the first `init`, so `getSdkParam` returns empty
        // and `refreshToken` takes the delayed `initWebBridge` path without fetching.
        if (userId != "-1") {
            refreshToken()
        }
        // Private preferences file that holds "sdkParam".
        preferenceStore = LiveChatStorage(
            application.applicationContext.getSharedPreferences("LIVE_CHAT_STORE", Context.MODE_PRIVATE)
        )
    }

    public fun setTrackerProvider(trackerProviderImpl: TrackerProvider) {
        trackerProvider = trackerProviderImpl
        // The lambda reads `trackerProvider` on each event rather than capturing this instance.
        FloatingBubbleTracker2.getInstance().setTrackerProvider { trackerProvider?.track(it) }
    }

    // Non-numeric ids are passed to the chat manager as strings, with 0 as the numeric id.
    private fun setUserId(userId: String) {
        try {
            // A parseable id such as "-1" goes to `userModule` as -1, and the chat manager's
            // string id is cleared to null.
            userModule.setUserId(userId.toInt())
            ChatBotManager.getInstance().setUserId(null)
        } catch (e: NumberFormatException) {
            userModule.setUserId(0)
            ChatBotManager.getInstance().setUserId(userId)
        }
    }

    public fun initWebBridge() {
        if (webBridgeInitialized) return
        webBridgeInitialized = true
        ChatBotManager.getInstance().initialize()
        // Registers the same feedback callback as `init`.
        ChatBotManager.getInstance().setShowFeedbackCallback { context, chatKey, tokenSuffix, channel, url ->
            BubbleBridge.open(context, chatKey, tokenSuffix, channel, url)
        }
    }

    /**
     * Marks the fetch as not web-initiated; with an empty sdkParam it skips the provider and only
     * sets up the bridge after 2500 ms. A null `tokenProvider` makes the fetch branch do nothing.
     */
    private fun refreshToken() {
        tokenCallFromWeb = false
        val param = getSdkParam()
        if (!TextUtils.isEmpty(param)) {
            tokenProvider?.fetchToken(param, TokenCallback())
        } else {
            setUserId(userId)
            MainThreadHandler.getInstance()?.postDelayed({ initWebBridge() }, 2500)
        }
    }

    public fun onLanguageChanged(language: String) {
        if (!isAppInitialized()) {
            AdapterCore.getLogHandler().w(TAG, "userDidChangeLanguage check mApp not init")
            return
        }
        ChatBotManager.getInstance().setLanguage(language)
        // Destroys the floating view after the language switch.
        ChatBotManager.getInstance().destroyFloatView()
    }

    public fun userDidLogin(userId: String) {
        if (!isAppInitialized()) {
            AdapterCore.getLogHandler().w(TAG, "userDidLogin check mApp not init")
            return
        }
        // Logging in again with the same id does nothing; a new id re-enables the startup display,
        // rebuilds the config and fetches a token.
        if (userId != this.userId) {
            ChatBotManager.getInstance().setStartUpShow(true)
            this.userId = userId
            initSdk()
            refreshToken()
        }
    }

    public fun userDidLogout() {
        if (!isAppInitialized()) {
            AdapterCore.getLogHandler().w(TAG, "userDidLogout check mApp not init")
            return
        }
        this.userId = "-1"
        // `setUserId("-1")` leaves the chat manager id null, so the next line sets its string id
        // to "-1" explicitly.
        setUserId("-1")
        ChatBotManager.getInstance().setUserId("-1")
        initSdk()
        ChatBotManager.getInstance().release()
        ChatBotManager.getInstance().refreshStatus()
        // Token heartbeat and stored token are cleared last, after the chat manager is released.
        TokenManager.stopHeartbeat()
        TokenManager.clearToken()
    }

    public fun startLiveChatFromHost(activity: Activity, host: String) {
        if (!isAppInitialized()) {
            AdapterCore.getLogHandler().w(TAG, "check mApp not init")
            return
        }
        // Example: host "home" gives ".../?from=home".
        startLiveChat(
            activity,
            mapOf("from" to host)
        )
    }


    /**
     * The init check happens in `gotoDefaultLiveChatActivity`.
     */
    public fun startLiveChat(activity: Activity, params: Map<String, String>) {
        gotoDefaultLiveChatActivity(activity, params, false)
    }

    public fun setSdkParam(sdkParam: String) {
        // Does nothing before `init` creates the store.
        preferenceStore?.put("sdkParam", sdkParam)
    }

    public fun getSdkParam(): String = preferenceStore?.get("sdkParam") ?: ""

    public fun addExtraParams(map: Map<String, String>) {
        // Merges into a map shared with the chatbot code; entries with the same key are
        // overwritten.
        ChatBotKeys.KEYS_BY_NAME.putAll(map)
    }

    public fun clearExtraParams() {
        ChatBotKeys.KEYS_BY_NAME.clear()
    }

    public fun getAppVersion(): String = applicationModule.value.id

    public fun setGetWebBridge(getWebBridgeProviderInterfaceImpl: WebBridgeProvider) {
        webBridgeProvider = getWebBridgeProviderInterfaceImpl
    }

    public fun setShowToast(toastProviderImpl: ToastProvider) {
        toastProvider = toastProviderImpl
        // Also installs a `ToastAdapter` as the global toast delegate.
        AppDelegateHolder.delegate = ToastAdapter(toastProviderImpl)
    }

    public fun getToastProvider(): ToastProvider? = toastProvider

    public fun setTokenProvider(getTokenProviderImpl: TokenProvider) {
        tokenProvider = getTokenProviderImpl
    }

    public fun getTokenProvider(): TokenProvider? = tokenProvider

    public fun setAuthenticationProvider(getAuthenticationProviderImpl: AuthenticationProvider) {
        authenticationProvider = getAuthenticationProviderImpl
    }

    public fun getAuthenticationProvider(): AuthenticationProvider? = authenticationProvider

    public fun setPopUpProvider(popUpProviderImpl: ChatBotManager.ChatLauncher) {
        ChatBotManager.getInstance().setProvider(popUpProviderImpl)
    }

    public fun setShowFullImageProvider(showFullImageProviderInterface: ShowFullImageProvider) {
        showFullImageProvider = showFullImageProviderInterface
    }

    public fun isAppInitialized(): Boolean = ::application.isInitialized
    public fun getShowFullImageProvider(): ShowFullImageProvider? = showFullImageProvider

    public fun getTrackerProvider(): TrackerProvider? = trackerProvider

    public fun getCsatUrl(): String? = csatUrl

    public fun isTokenValid(): Boolean = TokenManager.isTokenValid()
    /**
     * Read by `refreshTokenLater`; `refreshToken` sets it back to false.
     */
    public fun setTokenCallFromWeb(tokenCallFromWeb: Boolean) {
        this.tokenCallFromWeb = tokenCallFromWeb
    }

    private var webBridgeProvider: WebBridgeProvider? = null

    public fun setTracker(tracker: BridgeCallback2) {
        this.tracker = tracker
    }

    public fun setNeedReport(isNeedReport: Boolean) {
    }

    public fun setUsePickPhoto(isUse: Boolean) {
        // Sets a flag held by `PickPhotoHelper`.
        PickPhotoHelper.enabled = isUse
    }

    public fun initPickPhoto(context: Context, delegate: MediaPicker) {
        PickPhotoHelper.init(context, delegate)
    }

    public interface TokenProvider {
        public fun fetchToken(sdkParam: String, callback: TokenListener2)
    }

    public interface AuthenticationProvider {
        public fun isAuthenticated(): Boolean
    }

    public fun gotoDefaultLiveChatActivity(context: Context, params: Map<String, String>, isFromPn: Boolean) {
        if (!isAppInitialized()) {
            AdapterCore.getLogHandler().w(TAG, "gotoDefaultLiveChatActivity check mApp not init")
            return
        }
        val intent = Intent()
        val bundle = Bundle()
        var url = "https://chatbot$envSuffix.${domain}/"
        if (params.isNotEmpty()) {
            var first = true
            for (key in params.keys) {
                url = if (first) "$url?" else "$url&"
                first = false
                url = "$url$key=${params[key]}"
            }
        }
        if (isFromPn) {
            url = "$url&__source__=push_notification"
        }
        bundle.putString(DefaultLiveChatActivity.EXTRA_URL, url)
        intent.putExtras(bundle)
        intent.setClass(context, DefaultLiveChatActivity::class.java)
        // Android requires `FLAG_ACTIVITY_NEW_TASK` when starting an activity from a non-Activity
        // context.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * Same URL building as `gotoDefaultLiveChatActivity`, but without the init check; the caller
     * starts the returned intent.
     */
    public fun getLiveChatIntent(activity: Activity, params: Map<String, String>, isFromPn: Boolean): Intent {
        val intent = Intent()
        val bundle = Bundle()
        var url = "https://chatbot$envSuffix.${domain}/"
        if (params.isNotEmpty()) {
            var first = true
            for (key in params.keys) {
                url = if (first) "$url?" else "$url&"
                first = false
                url = "$url$key=${params[key]}"
            }
        }
        if (isFromPn) {
            url = "$url&__source__=push_notification"
        }
        bundle.putString(DefaultLiveChatActivity.EXTRA_URL, url)
        intent.putExtras(bundle)
        intent.setClass(activity, DefaultLiveChatActivity::class.java)
        return intent
    }

    public fun registerModule(moduleName: String, provider: CallbackProvider) {
        CallbackManager.registerCallback(moduleName, provider)
    }

    public fun setInChatActivity(inChatActivity: Boolean) {
        // Updates both the local flag used by `TokenCallback` and the chat manager.
        this.inChatActivity = inChatActivity
        ChatBotManager.getInstance().setInChat(inChatActivity)
    }

    public interface WebBridgeProvider {
        public fun createBridgeView(context: Context): ContentSource
    }

    public interface ShowFullImageProvider {
        public fun showFullImage(context: Context, request: ImagePreviewData)
    }

    public interface ToastProvider {
        public fun showToast(context: Context, msg: String, duration: Int, iconType: String)
    }

    public interface Navigator {
        public fun navigate(activity: Activity?, msg: TabsData, url: String)
    }

    public interface TrackerProvider {
        public fun track(msg: String)
    }
}
