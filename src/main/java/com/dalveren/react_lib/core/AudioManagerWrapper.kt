/*
 * Holds an AudioManagerProvider through ProviderHolder and exposes it to React Native as a
 * ReactPackage. The package's only native module is an RNAudioManager built with that provider,
 * and it adds no view managers.
 */
package com.dalveren.react_lib.core

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager
import com.dalveren.bke.lib.virtualcall.rename.RNAudioManager

/** Call audio; its package gives JS the AudioManager module. */
class AudioManagerWrapper(audioManagerProvider: AudioManagerProvider) :
    ProviderHolder(audioManagerProvider) {
    fun reactNativePackage() = object : ReactPackage {
        // Each call builds a new RNAudioManager for the given context, so modules are not shared
        // between React contexts.
        override fun createNativeModules(c: ReactApplicationContext): List<NativeModule> = listOf(RNAudioManager(c, provider))
        override fun createViewManagers(c: ReactApplicationContext): List<ViewManager<View, ReactShadowNode<*>>> = emptyList()
    }
}
