/*
 * Remembers in shared preferences whether each permission has been requested, keyed by the
 * permission name plus a fixed suffix.
 */
package com.dalveren.react_lib.core

import android.content.SharedPreferences

internal class PermissionPrefs(pref: SharedPreferences) : PreferenceHolder(pref) {
    fun hasRequestedPermission(permission: String) : Boolean {
        // Defaults to false for permissions never marked.
        return preferences.getBoolean(permission + PREF_SUFFIX, false)
    }

    fun markPermissionRequested(permission: String) {
        preferences.edit().putBoolean(permission + PREF_SUFFIX, true).apply()
    }

    companion object {
        const val PREF_SUFFIX = "_permissionRequestedOnce_preference"
    }
}
