/*
 * Builds a React Native package whose only native module is LiveChatSDKModule, handing it the
 * WebViewBridge given to this factory; the package registers no view managers.
 */
package com.dalveren.react_lib.core

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager
import com.dalveren.livechat.addon.chat.rename.react.LiveChatSDKModule

/**
 * Supplies the ReactPackage that registers [LiveChatSDKModule].
 */
class LiveChatReactPackageFactory(val provider: WebViewBridge) : PackageFactory<ReactPackage> {

    override fun createPackage(): ReactPackage {
        // Each call returns a new anonymous package, and each createNativeModules call builds a
        // fresh module that shares the same provider.
        return object : ReactPackage {
            override fun createNativeModules(reactContext: ReactApplicationContext)
                    : List<NativeModule> = listOf(LiveChatSDKModule(reactContext, provider))

            override fun createViewManagers(reactContext: ReactApplicationContext)
                    : List<ViewManager<View, ReactShadowNode<*>>> = emptyList()
        }
    }
}
