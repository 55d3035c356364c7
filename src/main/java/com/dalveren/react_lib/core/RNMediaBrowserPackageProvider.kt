/*
 * Builds a React Native package that registers a single native media-browser module, which
 * receives the picker callback given to this provider, and that registers no view managers.
 */
package com.dalveren.react_lib.core

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager
import com.dalveren.livechat.addon.media.rename.react.browser.RNMediaBrowserModule

class RNMediaBrowserPackageProvider(private val provider: MediaPickerCallback) : PackageFactory<ReactPackage> {
    override fun createPackage(): ReactPackage {
        // A new anonymous package is created on each createPackage call, but the modules from
        // every package share the same callback instance.
        return object : ReactPackage {
            override fun createNativeModules(reactApplicationContext: ReactApplicationContext): List<NativeModule> {
                return listOf(
                        RNMediaBrowserModule(reactApplicationContext, provider)
                )
            }

            override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<View, ReactShadowNode<*>>> {
                return emptyList()
            }
        }
    }
}
