/*
 * Declares a key-value store with typed getters, each with or without a caller-supplied default,
 * plus writes through StoredValue, removal, key listing and loading from SharedPreferences.
 */
package com.dalveren.react_lib.core

import android.content.SharedPreferences
import android.os.Parcelable

interface KeyValueStore5 {
    fun getString(key: String): String?

    fun getString(key: String, defaultVale: String): String?

    fun getInt(key: String): Int

    /**
     * The overloads differ only by the default parameter, and the one-argument forms leave the
     * missing-key result to the implementation.
     */
    fun getInt(key: String, defaultVale: Int): Int

    fun getBoolean(key: String): Boolean

    fun loadFrom(pref: SharedPreferences)

    fun getBoolean(key: String, defaultVale: Boolean): Boolean
    fun getDouble(key: String): Double

    fun getDoubleOrDefault(key: String, defaultVale: Double): Double
    fun getLong8(key: String): Long

    fun getLong(key: String, defaultVale: Long): Long
    fun getFloat4(key: String): Float

    fun getFloat(key: String, defaultVale: Float): Float

    /**
     * tClass supplies the runtime class for the generic Parcelable type, because T is erased at
     * runtime.
     */
    fun <T : Parcelable?> getParcelable(key: String, tClass: Class<T>): T?

    fun <T : Parcelable?> getParcelableOrDefault(key: String?, tClass: Class<T>, defaultValue: T?): T?
    fun getBytes(key: String): ByteArray?

    fun getBytesOrDefault(key: String, defaultVale: ByteArray): ByteArray?

    fun apply()

    //put new value
    fun <T> put(key: String?, value: StoredValue<T>)

    //remove value
    fun remove(key: String)
    fun contains(key: String): Boolean

    //clear
    fun clearAll()

    //get all keys
    fun getAllKeys(): Array<String?>

    //remove  all
    fun removeAll(keys: Array<String?>)
}
