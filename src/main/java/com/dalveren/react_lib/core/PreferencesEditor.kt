/*
 * Declares a key-value store whose put methods return the editor, so several writes can be chained
 * and then ended with commit, which returns a Boolean, or apply, which returns nothing. Each
 * getter takes a fallback value of its own type.
 */
package com.dalveren.react_lib.core

interface PreferencesEditor {
    fun putString(key: String?, value: String?): PreferencesEditor
    fun putInt(key: String?, value: Int): PreferencesEditor
    fun putLong(key: String?, value: Long): PreferencesEditor
    fun putFloat(key: String?, value: Float): PreferencesEditor
    fun putBoolean(key: String?, value: Boolean): PreferencesEditor
    fun commit(): Boolean
    fun apply()
    fun getString(key: String?, defaultValue: String?): String?
    fun getInt(key: String?, defaultValue: Int): Int
    fun getLong(key: String?, defaultValue: Long): Long
    fun getFloat(key: String?, defaultValue: Float): Float
    fun getBoolean(key: String?, defaultV: Boolean): Boolean
}
