package com.dalveren.react_lib.core

import android.content.Context

/** Gives the location addon a permission handler for the asking context. */
interface PermissionAddon {
    fun getPermissionHandler(context: Context): PermissionManager
}
