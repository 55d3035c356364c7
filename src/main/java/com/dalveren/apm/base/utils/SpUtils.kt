package com.dalveren.apm.base.utils

import android.content.Context
import com.dalveren.apm.base.ApmGlobal
import com.dalveren.react_lib.core.PreferencesEditor

/**
 * APM's key-value store: the host's store when it set one (ApmBuilder.withPrefs), otherwise the
 * app's "apm_sp" shared preferences.
 */
object SpUtils {
    private const val SP_NAME = "apm_sp"

    @Volatile
    private var preferences: PreferencesEditor? = null

    fun setPreferences(editor: PreferencesEditor) {
        preferences = editor
    }

    fun preferences(): PreferencesEditor = preferences ?: SharedPreferencesEditor(
        ApmGlobal.appContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
    ).also { preferences = it }

    private class SharedPreferencesEditor(private val sp: android.content.SharedPreferences) : PreferencesEditor {
        private val editor = sp.edit()
        override fun putString(key: String?, value: String?) = apply { editor.putString(key, value) }
        override fun putInt(key: String?, value: Int) = apply { editor.putInt(key, value) }
        override fun putLong(key: String?, value: Long) = apply { editor.putLong(key, value) }
        override fun putFloat(key: String?, value: Float) = apply { editor.putFloat(key, value) }
        override fun putBoolean(key: String?, value: Boolean) = apply { editor.putBoolean(key, value) }
        override fun commit(): Boolean = editor.commit()
        override fun apply() = editor.apply()
        override fun getString(key: String?, defaultValue: String?): String? = sp.getString(key, defaultValue)
        override fun getInt(key: String?, defaultValue: Int): Int = sp.getInt(key, defaultValue)
        override fun getLong(key: String?, defaultValue: Long): Long = sp.getLong(key, defaultValue)
        override fun getFloat(key: String?, defaultValue: Float): Float = sp.getFloat(key, defaultValue)
        override fun getBoolean(key: String?, defaultV: Boolean): Boolean = sp.getBoolean(key, defaultV)
    }
}
