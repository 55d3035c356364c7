/*
 * Sets up this module's React Native native modules and the services behind them. Each
 * createNativeModules call builds an audio session manager and an audio manager wrapper around
 * AudioManagerProvider and publishes the wrapper through ServiceLocator. It then hooks two session
 * observers into SessionStateManager, sets up the floating call bubble for the Application, and
 * returns the combined module list. Two companion fields keep state across calls and across
 * package instances: the last Application the bubble was set up for, and the last listeners that
 * were registered. No view managers are provided.
 */
package com.dalveren.plugins.webrtc

import android.app.Application
import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager
import com.dalveren.addon.rnfloatingbubble.impl.FloatingBubbleProvider
import com.dalveren.addon.rnfloatingbubble.utils.ActivityLifeCycleObserver
import com.dalveren.addon.virtualcallsession.impl.session.SessionStateManager
import com.dalveren.bke.lib.virtualcall.rename.RNFloatingBubbleModule
import com.dalveren.internetcallhost.InternetCallHost
import com.dalveren.plugins.webrtc.observer.VirtualCallAudioManager
import com.dalveren.plugins.webrtc.observer.VirtualCallStateObserver
import com.dalveren.react_lib.core.AudioManagerProvider
import com.dalveren.react_lib.core.AudioManagerWrapper
import com.dalveren.react_lib.core.AudioSessionManager
import com.dalveren.react_lib.core.FloatBubbleManager
import com.dalveren.react_lib.core.ProviderHolder
import com.dalveren.react_lib.core.RNViewHandlerProvider
import com.dalveren.react_lib.core.ServiceLocator
import com.dalveren.react_lib.core.SessionObserver

class RTCReactPackage : ReactPackage {
    companion object {
        /**
         * Compared by identity, so the bubble setup runs again only when a different Application
         * instance arrives.
         */
        private var bubbleApp: Application? = null
        /**
         * Companion-level, so the cleanup below also removes listeners added by any other instance
         * of this package.
         */
        private var sessionListeners: List<SessionObserver> = emptyList()
    }


    /**
     * Each call repeats every step below; the listeners added by the previous call are removed from
     * SessionStateManager, and disposed, before both new ones are added.
     */
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        InternetCallHost.INSTANCE.init()
        val callAudioManager = AudioManagerProvider
        val rtcAddon = AudioSessionManager(WebRTCProvider, callAudioManager)
        val audioAddon = AudioManagerWrapper(callAudioManager)
        // The factory closes over this call's wrapper, so lookups return the instance built in
        // this call.
        ServiceLocator.register(ProviderHolder::class.java) { audioAddon }

        val listeners: List<SessionObserver> = listOf(
        VirtualCallStateObserver(rtcAddon, reactContext.applicationContext),
            VirtualCallAudioManager(audioAddon)
        )
        // Without this removal, each repeated call would leave two more observers attached to the
        // shared SessionStateManager.
        sessionListeners.forEach {
            SessionStateManager.instance.removeListener(it)
        }
        sessionListeners = listeners
        listeners.forEach {
            SessionStateManager.instance.addListener(it)
        }

        // The call bubble's native overlay and React views, and the page stack it floats over (once per application).
        val app = reactContext.applicationContext as Application
        if (bubbleApp !== app) {
            bubbleApp = app
            FloatingBubbleProvider.initialize(app, RNViewHandlerProvider(), FloatBubbleManager)
            ActivityLifeCycleObserver(FloatingBubbleProvider).register(app)
        }

        // Both addons build their modules from the same reactContext.
        val rtcModules = rtcAddon.reactNativePackage().createNativeModules(reactContext)
        val audioModules = audioAddon.reactNativePackage().createNativeModules(reactContext)
        // RTC modules come first, then the audio modules and the call bubble (SHPRNFloatingBubble).
        return rtcModules + audioModules + RNFloatingBubbleModule(reactContext, FloatingBubbleProvider)
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<View, ReactShadowNode<*>>> {
        return emptyList()
    }
}
