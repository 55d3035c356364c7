package com.dalveren.react_lib.core

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

/**
 * Convert any object to JsonObject
 *
 * @return JsonObject representation, or null
 */
fun Any.toJsonObject(): JsonObject? {
    // Delegates to toJsonObjectSafely, which is why the result is nullable, unlike
    // toJsonObjectOrNull below.
    return GsonProvider.getGson().toJsonObjectSafely(this)
}

/**
 * Convert JsonElement to JSON string
 *
 * @return Compact JSON string representation
 */
fun JsonElement.toJsonString(): String {
    return GsonProvider.getGson().toJson(this)
}

/**
 * Parse JSON string to JsonObject
 *
 * @return JsonObject instance
 */
fun String.parseJsonObject(): JsonObject {
    return GsonProvider.getGson().parseJsonObject(this)
}

/**
 * Parse JSON bytes to JsonObject
 *
 * @return JsonObject instance
 */
fun ByteArray.parseJsonObjectFromBytes(): JsonObject {
    return GsonProvider.getGson().parseJsonBytesObject(this)
}

/**
 * Convert object to pretty-formatted JSON string
 *
 * @return Pretty-formatted JSON string (with indentation)
 */
fun Any.toJsonStringRaw(): String {
    // Uses the pretty Gson instance, so the output is indented, unlike the compact toJsonString.
    return GsonProvider.getPrettyGson().toJson(this)
}

/**
 * Convert JsonElement to specific type using TypeToken
 *
 * @param T Target type
 * @return Typed object instance
 */
inline fun <reified T> JsonElement.fromJsonElement(): T {
    val gson = GsonProvider.getGson()
    // The anonymous TypeToken subclass keeps the full reified type, so List<Foo> decodes its
    // elements as Foo rather than as raw maps.
    val type = object : TypeToken<T>() {}.type
    return gson.fromJson(this, type)
}

/**
 * Convert JSON string to specific type using TypeToken
 *
 * @param T Target type
 * @return Typed object instance
 */
inline fun <reified T> String.fromJsonString(): T {
    val gson = GsonProvider.getGson()
    val type = object : TypeToken<T>() {}.type
    return gson.fromJson(this, type)
}

/**
 * Convert JSON bytes to specific type using TypeToken
 *
 * @param T Target type
 * @return Typed object instance
 */
inline fun <reified T> ByteArray.fromBytes(): T {
    val gson = GsonProvider.getGson()
    val type = object : TypeToken<T>() {}.type
    return gson.fromJsonBytesTypeOf(this, type)
}

/**
 * Convert a possibly null JsonElement to specific type using TypeToken
 *
 * @param T Target type
 * @return Typed object instance
 */
inline fun <reified T> JsonElement?.fromJsonElementAs(): T {
    val gson = GsonProvider.getGson()
    val type = object : TypeToken<T>() {}.type
    // The receiver may be null; fromJsonElementType decides what a null element becomes.
    return gson.fromJsonElementType<T>(this, type) as T
}

/**
 * Convert a possibly null JSON string to specific type using TypeToken
 *
 * @param T Target type
 * @return Typed object instance
 */
inline fun <reified T> String?.fromJsonStringAs(): T {
    val gson = GsonProvider.getGson()
    val type = object : TypeToken<T>() {}.type
    return gson.fromJsonStringType<T>(this, type) as T
}

/**
 * Convert possibly null JSON bytes to specific type using TypeToken
 *
 * @param T Target type
 * @return Typed object instance
 */
inline fun <reified T> ByteArray?.fromBytesAsType(): T {
    val gson = GsonProvider.getGson()
    val type = object : TypeToken<T>() {}.type
    return gson.fromJsonBytesType<T>(this, type) as T
}

/**
 * Returns the object as-is if it's already a String,
 * otherwise converts it to a JSON string using Gson.
 *
 * @return String representation (as-is if a String, or JSON string)
 */
fun Any.toJsonStringOrSelf(): String {
    // A String is returned unchanged rather than encoded, so "abc" stays abc instead of becoming
    // the quoted literal "\"abc\"".
    return if (this is String) {
        this
    } else {
        GsonProvider.getGson().toJson(this)
    }
}

/**
 * Convert any object to JsonObject
 *
 * @return JsonObject representation (never null)
 */
fun Any.toJsonObjectOrNull(): JsonObject {
    // Declared non-null, whereas toJsonObject above is declared nullable.
    return GsonProvider.getGson().toJsonObject(this)
}
