/*
 * Exposes the Lottie animation view to React Native, adding no native modules.
 */
package com.dalveren.react_lib.core

import com.airbnb.android.react.lottie.rename.LottieAnimationViewManager
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class LottieReactPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        return emptyList()
    }

    /**
     * A new manager is built each time React Native asks this package for its view managers, so no
     * instance is shared between calls.
     */
    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
        return listOf(
            LottieAnimationViewManager()
        )
    }
}
