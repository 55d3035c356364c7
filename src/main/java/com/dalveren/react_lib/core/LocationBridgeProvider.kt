/*
 * Abstract add-on that exposes one LocationService and one PermissionAddon to two front ends. For
 * the web bridge it builds a ContentSource whose item list holds a single GetLocationBridge, given
 * a permission handler taken from the add-on for that context. For React Native it builds a
 * package with one RNLocationModule and no view managers. Both paths share the same provider
 * instances held by this object.
 */
package com.dalveren.react_lib.core

import android.content.Context
import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager
import com.dalveren.addon.location.bridge.react.RNLocationModule

abstract class LocationBridgeProvider(val locationProvider: LocationService,
                                      val permissionAddon: PermissionAddon) : BridgeAddon {
    override fun createBridgePackage(context: Context): ContentSource {
        return object : ContentSource() {
            override fun getItems(): List<BaseBridgeModule<*, *>> {
                if (context == null) {
                    return emptyList()
                }
                // A new bridge and a new permission handler lookup happen on every getItems call.
                return listOf(GetLocationBridge(context, locationProvider,
                        permissionAddon.getPermissionHandler(context)))
            }
        }
    }

    override fun createReactPackage(): ReactPackage {
        return object : ReactPackage {
            override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
                return listOf(RNLocationModule(reactContext, locationProvider,
                        permissionAddon))
            }

            override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<View, ReactShadowNode<*>>> {
                return emptyList()
            }
        }
    }
}
