/*
 * Exposes one KeyValueStore through two bridges: a React Native package with a single data store
 * native module, and a bridge content source of save, load and clear-cache modules. Every module
 * receives the same provider, so all of them read and write one store.
 */
package com.dalveren.react_lib.core

import android.content.Context
import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager
import com.dalveren.addon.datastore.bridge.react.RNDataStoreModule

abstract class DataStorePackageProvider(val provider: KeyValueStore) :
    BridgeAddon {

    override fun createReactPackage(): ReactPackage =
        object : ReactPackage {
            override fun createNativeModules(
                reactContext: ReactApplicationContext
            ): List<NativeModule> {
                // A new native module is created for each React context, sharing the provider.
                return listOf(RNDataStoreModule(reactContext, provider))
            }

            override fun createViewManagers(
                reactContext: ReactApplicationContext
            ): MutableList<ViewManager<View, ReactShadowNode<*>>> {
                // Registers no views; this package only adds the native module.
                return mutableListOf()
            }
        }

    override fun createBridgePackage(context: Context): ContentSource =
        object : ContentSource() {
            // Every call builds three new module instances.
            override fun getItems(): List<BaseBridgeModule<*, *>> =
                    mutableListOf<BaseBridgeModule<*, *>>(
                        SaveModule(context, provider),
                        LoadBridgeModule(context, provider),
                        ClearCacheModule(context, provider),
                    )
        }
}
