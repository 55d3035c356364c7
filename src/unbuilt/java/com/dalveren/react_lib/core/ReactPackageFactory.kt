/*
 * Builds a React Native package that adds no view managers and exactly one native module, a
 * LiveChatSDKModule built from the React context and this factory's WebViewBridge.
 */
package com.dalveren.react_lib.core

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager
import com.dalveren.livechat.addon.chat.origin.react.LiveChatSDKModule

class ReactPackageFactory(private val provider: WebViewBridge): PackageFactory<ReactPackage> {

    override fun createReactPackage(): ReactPackage {
        return object : ReactPackage {
            override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<View, ReactShadowNode<*>>> {
                return emptyList()
            }

            override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
                // A new module is created on each call, and every module shares the same provider.
                return listOf(LiveChatSDKModule(reactContext, provider))
            }
        }
    }
}
