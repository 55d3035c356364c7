/*
 * Contract for supplying the React Native modules bound to a given application context.
 */
package com.dalveren.react_lib.core

import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext

interface NativeModuleProvider {
    fun createNativeModules(reactAppContext: ReactApplicationContext): List<NativeModule>
}
