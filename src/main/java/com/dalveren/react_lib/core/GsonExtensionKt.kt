/*
 * Kotlin extensions on Gson turn JSON strings, byte arrays, elements and arbitrary objects into
 * JsonObject trees or typed objects, and turn lists into JsonArray. The plain forms pass parse and
 * cast errors on to the caller. The nullable forms run the same work through mapOrNull or
 * mapOrDefault, which log any Throwable through ApmLogger and return null or a default value
 * instead. All parsing shares the single top-level JsonParser.
 */
package com.dalveren.react_lib.core

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonIOException
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import java.io.ByteArrayInputStream
import java.io.InputStreamReader
import java.lang.reflect.Type

const val TAG = "GsonExtension"

/**
 * This one instance serves every parse function in this file, whichever Gson receiver is used.
 */
private val parser = JsonParser()

fun getParser(): JsonParser = parser

/**
 * asJsonObject throws IllegalStateException when the top-level value is not an object, for example
 * "[1]".
 */
fun Gson.parseJsonObject(content: String): JsonObject = getParser().parse(content).asJsonObject

/**
 * InputStreamReader with no charset argument decodes the bytes with the platform default charset.
 */
fun Gson.parseJsonBytesObject(content: ByteArray): JsonObject = getParser()
        .parse(InputStreamReader(ByteArrayInputStream(content))).asJsonObject

/**
 * Other values are first serialized with this Gson and then reparsed, so an object with fields
 * becomes a JsonObject of those fields.
 */
fun Gson.toJsonObject(content: Any): JsonObject = when (content) {
    is String -> this.parseJsonObject(content)
    is ByteArray -> this.parseJsonBytesObject(content)
    else -> this.parseJsonObject(this.toJson(content))
}

/**
 * Null input and any parse failure both yield null instead of an exception.
 */
fun <T> Gson.fromJsonString(data: String?, classOfT: Class<T>): T? {
    return mapOrNull(data) {
        this.fromJson(it, classOfT)
    }
}

fun <T> Gson.fromJsonStringType(data: String?, typeOfT: Type): T? {
    return mapOrNull(data) {
        this.fromJson<T>(it, typeOfT)
    }
}

/**
 * Unlike fromJsonBytes, this function propagates parse errors to the caller.
 */
@Throws(JsonIOException::class, JsonSyntaxException::class)
fun <T> Gson.fromJsonBytesClass(json: ByteArray, classOfT: Class<T>) = fromJson(
        InputStreamReader(json.inputStream()), classOfT)

@Throws(JsonIOException::class, JsonSyntaxException::class)
fun <T> Gson.fromJsonBytesTypeOf(json: ByteArray, typeOfT: Type) = fromJson<T>(InputStreamReader(json.inputStream()), typeOfT)

fun <T> Gson.fromJsonBytes(data: ByteArray?, classOfT: Class<T>): T? {
    return mapOrNull(data) {
        fromJsonBytesClass(it, classOfT)
    }
}

fun <T> Gson.fromJsonBytesType(data: ByteArray?, typeOfT: Type): T? {
    return mapOrNull(data) {
        fromJsonBytesTypeOf<T>(it, typeOfT)
    }
}

fun <T> Gson.fromJsonElement(data: JsonElement?, classOfT: Class<T>): T? {
    return mapOrNull(data) {
        this.fromJson(it, classOfT)
    }
}

fun <T> Gson.fromJsonElementType(data: JsonElement?, typeOfT: Type): T? {
    return mapOrNull(data) {
        this.fromJson<T>(it, typeOfT)
    }
}

/**
 * Maps [data] with [block]; falls back to [defVal] when data is null, the result is null or mapping fails.
 */
inline fun <I, O : Any> mapOrDefault(data: I?, defVal: O, block: (I) -> O?): O {
    // Starting from defVal means null input, a null mapping and a thrown error all end with the
    // default.
    var result = defVal
    if (data != null) {
        try {
            val mapped = block(data)
            if (mapped != null) {
                result = mapped
            }
        } catch (ex: Throwable) {
            // The catch takes Throwable, so Errors are logged here as well, under the
            // "[safelyMap]" label.
            ApmLogger.logError(TAG, "[safelyMap] error:", ex)
        }
    }
    return result
}

/**
 * Maps [data] with [block]; returns null when data is null or mapping fails.
 */
inline fun <I, O> mapOrNull(data: I?, block: (I) -> O?): O? {
    var result: O? = null
    if (data != null) {
        try {
            // A block that returns null gives the same result as a failure, so callers cannot tell
            // the two cases apart.
            result = block(data)
        } catch (ex: Throwable) {
            ApmLogger.logError(TAG, "[safelyMap] error:", ex)
        }
    }
    return result
}

fun Gson.parseJsonObjectSafely(content: String?): JsonObject? {
    return mapOrNull(content) { parseJsonObject(it) }
}

fun Gson.parseJsonBytesSafely(content: ByteArray?): JsonObject? {
    return mapOrNull(content) {
        getParser().parse(InputStreamReader(ByteArrayInputStream(it))).asJsonObject
    }
}

fun Gson.toJsonObjectSafely(content: Any?): JsonObject? {
    return mapOrNull(content) { toJsonObject(it) }
}

/**
 * A null source or a serialization failure produces an empty string.
 */
fun Gson.toJsonSafely(src: JsonElement?): String {
    return mapOrDefault(src, "") { toJson(it) }
}

fun <T> Gson.toJsonArray(list: List<T>, type: Type): JsonArray {
    return this.toJsonTree(list, type).asJsonArray
}

fun Gson.listOfLongToJsonArray(list: List<Long>): JsonArray {
    // The anonymous TypeToken subclass captures the generic List<Long> type, so toJsonTree
    // serializes the elements with that element type.
    val type = object : TypeToken<List<Long>>() {}.type
    return this.toJsonArray(list, type)
}

fun Gson.listOfIntToJsonArray(list: List<Int>): JsonArray {
    val type = object : TypeToken<List<Int>>() {}.type
    return this.toJsonArray(list, type)
}

fun Gson.listOfStringToJsonArray(list: List<String>): JsonArray {
    val type = object : TypeToken<List<String>>() {}.type
    return this.toJsonArray(list, type)
}

/**
 * This uses the shared Gson from GsonProvider rather than one supplied by the caller.
 */
fun Any.toJson(): String = GsonProvider.getGson().toJson(this)
