/*
 * Plugs the media selection native module into React Native through a package factory. The package
 * has one native module and no view managers.
 */
package com.dalveren.react_lib.core

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager
import com.dalveren.livechat.addon.media.rename.react.select.RNMediaSelectModule

/**
 * Every createPackage() call builds a new ReactPackage, and each one shares the same provider.
 */
class RNMediaSelectPackage (private val provider: MediaService) : PackageFactory<ReactPackage> {
    override fun createPackage(): ReactPackage {
        return object : ReactPackage {
            override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule?> {
                // A new module is made for each React context passed in, and each one is given the
                // MediaService.
                return listOf<NativeModule?>(RNMediaSelectModule(reactContext, provider))
            }

            override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<View?, ReactShadowNode<*>?>?> {
                return emptyList()
            }
        }
    }
}
