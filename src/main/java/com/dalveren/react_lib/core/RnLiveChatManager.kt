package com.dalveren.react_lib.core

import android.app.Application
import com.dalveren.livechat.PlatformRegistry
import com.dalveren.livechat.chatcore.util.BubbleCsatNavigatorType
import com.dalveren.livechat.mediabridgebank.MediaProvider

/** The RN live chat's entry (LiveChatTask): hands the app's providers to PlatformRegistry and runs ChatSetup. */
object RnLiveChatManager {
    var eventSink: EventSink? = null
        private set
    private var appConfig: AppConfig? = null
    private var userId = "-1"

    fun init(app: Application, config: AppConfig, domainKey: String?) {
        appConfig = config
        val csatConfig = CsatConfig()
        csatConfig.init(app, config, domainKey)
        PlatformRegistry.setApplicationModule(csatConfig)
        PlatformRegistry.setUserInfoModule(object : UserIdHolder {
            override fun getUserId() = userId
            override fun setUserId(userId: String) { this@RnLiveChatManager.userId = userId }
        })
        ChatSetup.init(app, config)
    }

    fun setViewAdder(viewAdder: ActivityViewListener) = PlatformRegistry.setCustomWindowAddViewStrategy(viewAdder)

    fun setConfig(tokenService: TokenService) = PlatformRegistry.setGetTokenProvider(tokenService)

    fun setCsatNavigatorType(type: BubbleCsatNavigatorType) = ChatBotManager2.getInstance().setCsatNavigatorType(type)

    fun setBubbleNavigator(navigator: NavigatorProvider) = PlatformRegistry.setFloatingBubbleNavigator(navigator)

    fun setProviders(popupDialogProvider: ActionCallback2, customDialogProvider: ActivityProvider) =
        PlatformRegistry.setPopupDialogProvider(popupDialogProvider, customDialogProvider)

    fun setEventTracker(tracker: ReactEventSink) = PlatformRegistry.setTrackerModule(tracker)

    fun setEventEmitter(emitter: JsEventListener) = PlatformRegistry.setEventEmitter(emitter)

    fun setEventSink(sink: EventSink) {
        eventSink = sink
    }

    fun setImageLoader(imageLoader: ImageLoader) = PlatformRegistry.setImageFloatingBubbleProvider(imageLoader)

    /** Reports the app's environment (from init's config) to the upload setup; enabled hands the chat the app's media picker. */
    fun setUploadConfig(reporter: EnvironmentReporter, mediaProvider: MediaProvider, enabled: Boolean) {
        appConfig?.let {
            val info = it.applicationInfo
            reporter.reportEnvironment(info.country, info.environment, it.userId.toLongOrNull() ?: 0L, info.appVersion, info.deviceId)
        }
        if (enabled) PlatformRegistry.setCustomSelectMediaHelper(mediaProvider)
    }

    fun setImageBrowser(page: LiveChatMediaPage, browser: MediaPickerCallback) {
        PlatformRegistry.setPlayerViewProvider(page)
        PlatformRegistry.setMediaBrowserProvider(browser)
    }

    fun start() = ChatSetup.resume()

    fun logout() = ChatSetup.logout()

    fun onLanguageChanged(language: String) = ChatSetup.setLanguage(language)

    fun userDidLogin(userId: String) = ChatSetup.onUserChanged(userId)
}
