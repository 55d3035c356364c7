/*
 * Lets React Native reach a call's voice engine and audio manager provider. reactNativePackage
 * builds a ReactPackage whose single native module receives the React context plus the provider
 * and audioManagerProvider of the base class.
 */
package com.dalveren.react_lib.core

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager
import com.dalveren.bke.lib.virtualcall.rename.RNWebRTCModule

/** The voice engine and call audio of one call; its package gives JS the VirtualCall module. */
class AudioSessionManager(provider: VoiceEngine, audioManagerProvider: AudioManagerProvider) : AudioSessionBase(provider,audioManagerProvider) {
    fun reactNativePackage() = object : ReactPackage {
        // Each call creates a new RNWebRTCModule, so every React context gets its own module that
        // shares the same engine and audio provider.
        override fun createNativeModules(c: ReactApplicationContext): List<NativeModule> = listOf(RNWebRTCModule(c, provider, audioManagerProvider))
        // No native views are exported; the package adds only the module.
        override fun createViewManagers(c: ReactApplicationContext): List<ViewManager<View, ReactShadowNode<*>>> = emptyList()
    }
}
