/*
 * Holds one crash report as a single JSON object, filled by typed put methods and read back
 * through typed getters, JSON text or a map. Writes lock on the instance and return it, so calls
 * can be chained. A value that org.json rejects is logged and skipped rather than thrown.
 * Overloads keyed by ReportField pass the constant's name to the string-keyed versions, so both
 * forms reach the same entries. Reads take no lock.
 */
package com.dalveren.apm.crash.monitor.data

import com.dalveren.apm.crash.monitor.config.ReportField
import com.dalveren.react_lib.core.ApmLogger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

class CrashReportData {
    /**
     * Every entry lives here, and writing to an existing key replaces its value.
     */
    private val content: JSONObject

    constructor() {
        content = JSONObject()
    }

    @Throws(IOException::class, JSONException::class)
    constructor(json: String) {
        content = JSONObject(json)
    }

    @Throws(JSONException::class)
    fun toJson(): String {
        return try {
            content.toString()
        } catch (e: Exception) {
            throw JSONException(e.message)
        }
    }

    /**
     * Any non-JSON failure from the formatter is wrapped in JSONException, so callers only need to
     * catch one type.
     */
    @Throws(JSONException::class)
    fun toFormattedJson(): String {
        return try {
            StringFormat.JSON.toFormattedString(this, listOf(), "", "", false)
        } catch (e: JSONException) {
            throw e
        } catch (e: Exception) {
            throw JSONException(e.message)
        }
    }

    @Synchronized
    fun putString(key: String, value: String?): CrashReportData {
        // A null value is stored as the N/A marker instead of being left out, so the key still
        // shows up in has() and toMap().
        if (value == null) {
            putNotAvailable(key)
        } else {
            try {
                content.put(key, value)
            } catch (e: JSONException) {
                ApmLogger.warn(TAG, "Failed to put value into CrashReportData: $value")
            }
        }
        return this
    }

    @Synchronized
    fun putInt(key: String, value: Int): CrashReportData {
        try {
            content.put(key, value)
        } catch (e: JSONException) {
            ApmLogger.warn(TAG, "Failed to put value into CrashReportData: $value")
        }
        return this
    }

    @Synchronized
    fun putLong(key: String, value: Long): CrashReportData {
        try {
            content.put(key, value)
        } catch (e: JSONException) {
            ApmLogger.warn(TAG, "Failed to put value into CrashReportData: $value")
        }
        return this
    }

    @Synchronized
    fun putJsonObject(key: String, value: JSONObject?): CrashReportData {
        if (value == null) {
            putNotAvailable(key)
        } else {
            try {
                content.put(key, value)
            } catch (e: JSONException) {
                ApmLogger.warn(TAG, "Failed to put value into CrashReportData: $value")
            }
        }
        return this
    }

    @Synchronized
    fun putJsonArray(key: String, value: JSONArray?): CrashReportData {
        if (value == null) {
            putNotAvailable(key)
        } else {
            try {
                content.put(key, value)
            } catch (e: JSONException) {
                ApmLogger.warn(TAG, "Failed to put value into CrashReportData: $value")
            }
        }
        return this
    }

    @Synchronized
    fun putBoolean(key: String, value: Boolean): CrashReportData {
        try {
            content.put(key, value)
        } catch (e: JSONException) {
            ApmLogger.warn(TAG, "Failed to put value into CrashReportData: $value")
        }
        return this
    }

    /**
     * org.json rejects NaN and infinite doubles with JSONException, so putDouble(key, Double.NaN)
     * only logs and leaves any earlier value under key unchanged.
     */
    @Synchronized
    fun putDouble(key: String, value: Double): CrashReportData {
        try {
            content.put(key, value)
        } catch (e: JSONException) {
            ApmLogger.warn(TAG, "Failed to put value into CrashReportData: $value")
        }
        return this
    }

    @Synchronized
    fun putAll(sourceJson: CrashReportData?) {
        // Merges the source's top-level keys into this report and overwrites any key the two
        // share. Only this instance is locked, not the source.
        if (sourceJson == null || sourceJson.content.length() <= 0) {
            return
        }
        // If a put fails partway through, the keys copied before it stay and the rest are skipped.
        try {
            val sourceContentJson = sourceJson.content
            val keys = sourceContentJson.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                content.put(key, sourceContentJson.opt(key))
            }
        } catch (ignored: JSONException) {
        }
    }

    @Synchronized
    fun putString(key: ReportField, value: String?): CrashReportData {
        // Enum toString gives the constant name, so ReportField.PID is stored under the key "PID".
        return putString(key.toString(), value)
    }

    @Synchronized
    fun putInt(key: ReportField, value: Int): CrashReportData {
        return putInt(key.toString(), value)
    }

    @Synchronized
    fun putLong(key: ReportField, value: Long): CrashReportData {
        return putLong(key.toString(), value)
    }

    @Synchronized
    fun putJsonObject(key: ReportField, value: JSONObject?): CrashReportData {
        return putJsonObject(key.toString(), value)
    }

    @Synchronized
    fun putJsonArray(key: ReportField, value: JSONArray?): CrashReportData {
        return putJsonArray(key.toString(), value)
    }

    @Synchronized
    fun putBoolean(key: ReportField, value: Boolean): CrashReportData {
        return putBoolean(key.toString(), value)
    }

    @Synchronized
    fun putDouble(key: ReportField, value: Double): CrashReportData {
        return putDouble(key.toString(), value)
    }

    operator fun get(key: String): Any? {
        return content.opt(key)
    }

    /**
     * optString returns an empty string for a missing key, so this yields "" rather than null; a
     * null put reads back as "N/A".
     */
    fun getString(key: ReportField): String? {
        return content.optString(key.toString())
    }

    /**
     * A missing key, or a value that is not a number such as the N/A marker, reads as 0.
     */
    fun getInt(key: ReportField): Int {
        return content.optInt(key.toString())
    }

    fun getLong(key: ReportField): Long {
        return content.optLong(key.toString())
    }

    /**
     * Returns null when the key is absent or holds something else, including the N/A string from a
     * null put.
     */
    fun getJsonObject(key: ReportField): JSONObject? {
        return content.optJSONObject(key.toString())
    }

    fun getJsonArray(key: ReportField): JSONArray? {
        return content.optJSONArray(key.toString())
    }

    fun getBoolean(key: ReportField): Boolean {
        return content.optBoolean(key.toString())
    }

    /**
     * Also true for keys holding the N/A marker.
     */
    fun has(key: String) = content.has(key)

    fun hasField(key: ReportField) = has(key.toString())

    private fun putNotAvailable(key: String) {
        try {
            content.put(key, "N/A")
        } catch (ignored: JSONException) {
        }
    }

    /**
     * Maps each key to its raw value; nested objects and arrays stay as JSONObject and JSONArray
     * instances.
     */
    fun toMap(): Map<String, Any?> {
        return content.keys().asSequence()
                .map { key ->
                    key to this[key]
                }
                .toMap()
    }

    companion object {
        private const val TAG = "CrashReportData"
    }
}
