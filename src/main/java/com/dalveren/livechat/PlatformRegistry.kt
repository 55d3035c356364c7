/*
 * Hands host-supplied implementations to ServiceLocator, and each setter registers a lambda under
 * a class key. Most lambdas return the very object passed in, so each run of the lambda yields
 * that same captured instance. The navigator setter instead builds a fresh wrapper around its
 * provider on every run. The setters share no state here, and nothing in this object makes them
 * run in a set order.
 */
package com.dalveren.livechat

import com.dalveren.react_lib.core.ActionCallback2
import com.dalveren.react_lib.core.ActivityProvider
import com.dalveren.react_lib.core.ActivityViewListener
import com.dalveren.react_lib.core.AppConfigProvider
import com.dalveren.react_lib.core.AuthenticationInterface
import com.dalveren.react_lib.core.NavigationService
import com.dalveren.react_lib.core.HttpClientProvider
import com.dalveren.react_lib.core.ImageLoader
import com.dalveren.react_lib.core.IntentListener
import com.dalveren.react_lib.core.JsEventListener
import com.dalveren.react_lib.core.LiveChatMediaPage
import com.dalveren.react_lib.core.MediaPickerBridge
import com.dalveren.react_lib.core.MediaPickerCallback
import com.dalveren.react_lib.core.NavigatorProvider
import com.dalveren.react_lib.core.ProviderNavigator
import com.dalveren.react_lib.core.ReactEventSink
import com.dalveren.react_lib.core.ServiceLocator
import com.dalveren.react_lib.core.TokenService
import com.dalveren.react_lib.core.ToastHelper2
import com.dalveren.react_lib.core.UserIdHolder
import com.dalveren.react_lib.core.WebPageNavigatorProxy

/**
 * A Kotlin object, so there is a single instance with no fields of its own, and all registrations
 * are held by ServiceLocator.
 */
object PlatformRegistry {

    /**
     * Registers two services in one call, so both arguments must be supplied even when only one of
     * them is meant to change.
     */
    fun setPopupDialogProvider(
        popupDialogProvider: ActionCallback2,
        customDialogProvider: ActivityProvider,
    ) {
        // Each key is the parameter's declared type, so a lookup by some implementing class would
        // use a different key.
        ServiceLocator.register(ActionCallback2::class.java) { popupDialogProvider }
        ServiceLocator.register(ActivityProvider::class.java) { customDialogProvider }
    }

    fun setFloatingBubbleNavigator(floatingBubbleNavigator: NavigatorProvider) {
        // This is keyed by NavigationService, not by the parameter's type. Each time the
        // lambda runs, it builds a new ProviderNavigator around the same provider.
        ServiceLocator.register(NavigationService::class.java) { ProviderNavigator(floatingBubbleNavigator) }
    }

    /**
     * The captured instance is returned as it is, with nothing checked or wrapped, unlike the
     * navigator setter above.
     */
    fun setGetTokenProvider(getTokenProviderImpl: TokenService) {
        ServiceLocator.register(TokenService::class.java) { getTokenProviderImpl }
    }

    fun setImageFloatingBubbleProvider(imageProviderInterface: ImageLoader) {
        ServiceLocator.register(ImageLoader::class.java) { imageProviderInterface }
    }

    fun setOpenActivity(openActivity: IntentListener) {
        ServiceLocator.register(IntentListener::class.java) { openActivity }
    }

    fun setPlayerViewProvider(playerViewInterface: LiveChatMediaPage) {
        ServiceLocator.register(LiveChatMediaPage::class.java) { playerViewInterface }
    }

    fun setToastProvider(toastProvider: ToastHelper2) {
        ServiceLocator.register(ToastHelper2::class.java) { toastProvider }
    }

    fun setApplicationModule(applicationModule: AppConfigProvider) {
        ServiceLocator.register(AppConfigProvider::class.java) { applicationModule }
    }

    fun setAuthenticationInterface(authenticationInterface: AuthenticationInterface) {
        ServiceLocator.register(AuthenticationInterface::class.java) { authenticationInterface }
    }

    /**
     * The key is ReactEventSink, the argument's type, whatever the setter's own name suggests.
     */
    fun setTrackerModule(tracker: ReactEventSink) {
        ServiceLocator.register(ReactEventSink::class.java) { tracker }
    }

    fun setUserInfoModule(userInfoModule: UserIdHolder) {
        ServiceLocator.register(UserIdHolder::class.java) { userInfoModule }
    }

    fun setCustomSelectMediaHelper(customSelectMediaHelper: MediaPickerBridge) {
        ServiceLocator.register(MediaPickerBridge::class.java) { customSelectMediaHelper }
    }

    /**
     * As in the other setters, the lambda closes over the argument and keeps a reference to it for
     * as long as the lambda itself is held.
     */
    fun setCustomWindowAddViewStrategy(customWindowAddViewStrategy: ActivityViewListener) {
        ServiceLocator.register(ActivityViewListener::class.java) { customWindowAddViewStrategy }
    }

    fun setWebPageNavigatorProxy(webPageNavigatorProxyImpl: WebPageNavigatorProxy) {
        ServiceLocator.register(WebPageNavigatorProxy::class.java) { webPageNavigatorProxyImpl }
    }

    fun setMediaBrowserProvider(mediaBrowserProvider: MediaPickerCallback) {
        ServiceLocator.register(MediaPickerCallback::class.java) { mediaBrowserProvider }
    }

    /**
     * Registers under HttpClientProvider, and each later call to this setter hands ServiceLocator
     * a new lambda for the same key.
     */
    fun setNetworkModule(networkModule: HttpClientProvider) {
        ServiceLocator.register(HttpClientProvider::class.java) { networkModule }
    }

    /**
     * Like the other setters, this returns Unit and passes back nothing about how the registration
     * went.
     */
    fun setEventEmitter(eventEmitter: JsEventListener) {
        ServiceLocator.register(JsEventListener::class.java) { eventEmitter }
    }
}
