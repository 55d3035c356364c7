/*
 * Contract for reading typed configuration values by an optional module and a key, with each
 * getter taking a caller-supplied default, plus a per-feature enabled check.
 */
package com.dalveren.react_lib.core

import com.google.gson.JsonObject

interface FeatureConfigReader {
    fun getBoolean(module: String?, key: String, defVal: Boolean): Boolean

    fun getString(module: String?, key: String, defVal: String?): String?

    fun getInt(module: String?, key: String, defVal: Int): Int

    fun <T> getValue(module: String?, key: String, defVal: T?): T?

    fun getJsonObject(module: String?, key: String, defVal: JsonObject?): JsonObject?

    fun isFeatureEnabled(featureName: String): Boolean
}
