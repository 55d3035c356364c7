/*
 * Plugs RNPeriodicEventModule, fed with the given EventThrottle, into React Native as a
 * BridgeAddon. Its React package has no view managers, and its bridge package lists no modules.
 * Subclasses inherit both factory methods as written.
 */
package com.dalveren.react_lib.core

import android.content.Context
import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager
import com.dalveren.addon.periodicevent.bridge.react.RNPeriodicEventModule
import java.util.Collections

abstract class PeriodicEventPackage(val provider: EventThrottle) : BridgeAddon {

    /**
     * ContentSource whose item list is always empty.
     */
    class EmptyInitializer : ContentSource() {
        override fun getItems(): List<BaseBridgeModule<*, *>> {
            return emptyList()
        }
    }

    override fun createReactPackage(): ReactPackage {
        return object :ReactPackage {
            override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> {
                // Single-element immutable list; every call passes the same provider to a new
                // module.
                return Collections.singletonList(RNPeriodicEventModule(reactContext, provider))
            }

            override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<View, ReactShadowNode<*>>> {
                return emptyList()
            }
        }
    }

    override fun createBridgePackage(context: Context): ContentSource {
        return EmptyInitializer()
    }
}
