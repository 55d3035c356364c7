package com.dalveren.react_lib.core

import android.content.Context
import com.facebook.react.ReactPackage

/** An addon offering its provider to React Native and to the web bridge. */
interface BridgeAddon {
    fun createReactPackage(): ReactPackage
    fun createBridgePackage(context: Context): ContentSource
}
