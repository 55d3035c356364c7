package com.dalveren.react_lib.core

import android.content.Context

/** The live chat page's location package: the web "getLocation" bridge, asking through the page's permission provider. */
internal class PermissionAdapter(private val locationService: LocationService, private val permissionProvider: PermissionManager) {
    fun createPackage(context: Context): ContentSource = object : ContentSource() {
        override fun getItems(): List<BaseBridgeModule<*, *>> =
            listOf(GetLocationBridge(context, locationService, permissionProvider))
    }
}
