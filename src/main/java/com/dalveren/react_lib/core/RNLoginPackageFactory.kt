/*
 * Supplies login support in two forms from one shared LoginDelegate: a React Native package with
 * one native module and no view managers, and a ContentSource listing an auth bridge module and a
 * login bridge module. Both factories pass the same provider, so every module they build uses that
 * one instance.
 */
package com.dalveren.react_lib.core

import android.content.Context
import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager
import com.dalveren.addon.authentication.bridge.react.RNLoginModule

open class RNLoginPackageFactory(val provider: LoginDelegate) : BridgeAddon {
    override fun createReactPackage(): ReactPackage {
        return object : ReactPackage {
            override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
                return listOf<NativeModule>(
                        RNLoginModule(reactContext, provider)
                )
            }

            override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<View, ReactShadowNode<*>>> {
                // No view managers are registered, so this package adds only native modules.
                return listOf()
            }
        }
    }

    override fun createBridgePackage(context: Context): ContentSource {
        return object : ContentSource() {
            override fun getItems(): List<BaseBridgeModule<*, *>> {
                return listOf(
                        AuthBridgeModule(context, provider),
                        LoginBridgeModule(context, provider)

                )
            }
        }
    }
}
