package com.dalveren.react_lib.core

import android.content.Context

/** The live chat page's permission package: the web "getLocation", "requestAppPermission" and "checkAppPermission" bridges, asking through the page's permission provider. */
internal class PermissionAdapter(private val locationService: LocationService, private val permissionProvider: PermissionManager) {
    fun createPackage(context: Context): ContentSource = object : ContentSource() {
        override fun getItems(): List<BaseBridgeModule<*, *>> =
            listOf(GetLocationBridge(context, locationService, permissionProvider),
                AppPermissionBridge(context, permissionProvider), CheckAppPermissionModule(context, permissionProvider))
    }
}
