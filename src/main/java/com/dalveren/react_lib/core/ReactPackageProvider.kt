package com.dalveren.react_lib.core

import android.view.View
import com.facebook.bank.react.ReactPackage
import com.facebook.bank.react.bridge.NativeModule
import com.facebook.bank.react.bridge.ReactApplicationContext
import com.facebook.bank.react.uimanager.ReactShadowNode
import com.facebook.bank.react.uimanager.ViewManager
import com.dalveren.livechat.addon.media.rename.react.select.RNMediaSelectModule

class ReactPackageProvider(private val provider: MediaService) : PackageFactory<ReactPackage> {

    override fun createReactPackage(): ReactPackage {
        // A new package object is built on each call.
        return object : ReactPackage {
            override fun createViewManagers(
                reactContext: ReactApplicationContext
            ): List<ViewManager<View, ReactShadowNode<*>>> = emptyList()

            override fun createNativeModules(
                reactContext: ReactApplicationContext
            ): List<NativeModule> {
                // A new module is created for each React context, and all of them share the one
                // MediaService held by this provider.
                return listOf(
                    RNMediaSelectModule(reactContext, provider)
                )
            }
        }
    }
}
