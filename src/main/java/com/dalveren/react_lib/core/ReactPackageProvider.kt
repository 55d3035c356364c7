/*
 * Supplies a React Native package that registers no view managers and exactly one native module,
 * RNMediaSelectModule, built from the React context and this provider's MediaService. Each
 * createPackage call returns a new anonymous package, and each createNativeModules call constructs
 * a fresh module instance.
 */
package com.dalveren.react_lib.core

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager
import com.dalveren.livechat.addon.media.rename.react.select.RNMediaSelectModule

class ReactPackageProvider(private val provider: MediaService) : PackageFactory<ReactPackage> {

    override fun createPackage(): ReactPackage {
        return object : ReactPackage {
            override fun createViewManagers(
                reactContext: ReactApplicationContext
            ): List<ViewManager<View, ReactShadowNode<*>>> = emptyList()

            override fun createNativeModules(
                reactContext: ReactApplicationContext
            ): List<NativeModule> {
                return listOf(
                    RNMediaSelectModule(reactContext, provider)
                )
            }
        }
    }
}
