/*
 * Null-tolerant Gson helpers for reading and writing JsonObject fields. Every typed getter first
 * requires a non-null key that exists, then checks the element's kind, returning null when the key
 * is absent or the type differs, and the OrDefault variants swap that null for a fallback. The put
 * functions return the same object so calls chain; the ifNotNull variants skip null values, and
 * the IfAbsent variants also leave existing keys untouched.
 */
package com.dalveren.react_lib.core

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

/**
 * The kind check also covers JSON null: this[key] yields JsonNull, which isJsonObject rejects, so
 * a missing key and a null value both give null.
 */
fun JsonObject.getJsonObject(key: String?): JsonObject? =
    if (key != null && this.has(key)) {
        this[key]?.takeIf { it.isJsonObject }?.asJsonObject
    } else {
        null
    }

fun JsonObject.getJsonArray(key: String?): JsonArray? =
    if (key != null && this.has(key)) {
        this[key]?.takeIf { it.isJsonArray }?.asJsonArray
    } else {
        null
    }


fun JsonObject.getJsonObjectOrDefault(key: String, default: JsonObject? =null): JsonObject? {
    return this.getJsonObject(key)?: default
}


fun JsonObject.getJsonPrimitive(key: String?): JsonPrimitive? =
    if (key != null && this.has(key)) {
        this[key]?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive
    } else {
        null
    }

/**
 * 获取JsonObject内的String类型，原始类型的value
 * @param key
 * @return 对应的value值，为null则代表不存在
 */
fun JsonObject.getString(key: String?) =
    getJsonPrimitive(key)?.takeIf { it.isString }?.asString

/**
 * 获取JsonObject内的Int类型，原始类型的value
 * @param key
 * @return 对应的value值，为null则代表不存在
 */
fun JsonObject.getInteger(key: String?) =
    getJsonPrimitive(key)?.takeIf { it.isNumber }?.asInt

/**
 * 获取JsonObject内的Long类型，原始类型的value
 * @param key
 * @return 对应的value值，为null则代表不存在
 */
fun JsonObject.getLong(key: String?) =
    getJsonPrimitive(key)?.takeIf { it.isNumber }?.asLong


/**
 * 获取JsonObject内的Boolean类型，原始类型的value
 * @param key
 * @return 对应的value值，为null则代表不存在
 */
fun JsonObject.getBoolean(key: String?) =
    getJsonPrimitive(key)?.takeIf { it.isBoolean }?.asBoolean

/**
 * addProperty with a null value stores JsonNull, so the key then exists and has() is true, unlike
 * the ifNotNull variants below.
 */
fun JsonObject.putString(key: String, value: String?) = apply { addProperty(key, value) }
fun JsonObject.putNumber(key: String, value: Number?) = apply { addProperty(key, value) }
fun JsonObject.putBoolean(key: String, value: Boolean?) = apply { addProperty(key, value) }
fun JsonObject.putChar(key: String, value: Char?) = apply { addProperty(key, value) }

fun JsonObject.ifNotNullPutString(key: String, value: String?) =
    apply {
        value?.let {
            addProperty(key, value)
        }
    }

fun JsonObject.ifNotNullPutNumber(key: String, value: Number?) =
    apply {
        value?.let {
            addProperty(key, value)
        }
    }

fun JsonObject.ifNotNullPutBoolean(key: String, value: Boolean?) =
    apply {
        value?.let {
            addProperty(key, value)
        }
    }

fun JsonObject.ifNotNullPutChar(key: String, value: Char?) =
    apply {
        value?.let {
            addProperty(key, value)
        }
    }


/**
 * 获取JsonObject内指定key的value值并转换
 * @param key
 * @param mapper 转换器
 * @return 转换后的值
 */
inline fun <T : Any?> JsonObject.getValue(key: String?, mapper: JsonElement.() -> T?) =
    if (key != null && this.has(key)) {
        // Unlike the typed getters, the mapper receives the raw element, JsonNull included, and
        // must make any type check itself.
        this[key]?.mapper()
    } else {
        null
    }

/**
 * 获取JsonObject内原始类型的value并转换
 * @param mapper 转换器
 * @return 对应的value值，为null则代表不存在值或者该key关联的值类型不匹配
 */
inline fun <T> JsonObject.getPrimitiveValue(key: String?, mapper: JsonPrimitive.() -> T) =
    getJsonPrimitive(key)?.run(mapper)

fun JsonObject.getStringOrDefault(key: String, default: String = ""): String {
    return this.getString(key)?: default
}

fun JsonObject.getIntOrDefault(key: String, default: Int = 0): Int {
    // A string such as "5" fails isNumber and yields default, while a non-integer number is still
    // converted by asInt rather than rejected.
    return this.getInteger(key)?: default
}

fun JsonObject.getLongOrDefault(key: String, default: Long = 0): Long {
    return this.getLong(key)?: default
}

fun JsonObject.getBooleanOrDefault(key: String, default: Boolean = false): Boolean {
    return this.getBoolean(key)?: default
}

fun JsonObject.getJsonArrayOrDefault(key: String, default: JsonArray? =null): JsonArray? {
    return this.getJsonArray(key)?: default
}

/**
 * A null value is stored as JsonNull by add, replacing any existing entry under the key.
 */
fun JsonObject.putElement(key: String, value: JsonElement?) =
    apply {
        this.add(key, value)
    }

fun JsonObject.ifNotNullPutElement(key: String, value: JsonElement?) =
    apply {
        value?.let {
            this.add(key, value)
        }
    }

fun JsonObject.addElementIfAbsent(key: String, value: JsonElement?) =
    apply {
        // The key check comes first, so an existing entry, even a JsonNull one, is kept; with
        // {"a":1}, addNumberIfAbsent("a", 2) leaves 1, and a null value on a new key writes
        // nothing.
        if (!this.has(key)) {
            ifNotNullPutElement(key, value)
        }
    }

fun JsonObject.addStringIfAbsent(key: String, value: String?) =
    apply {
        if (!this.has(key)) {
            ifNotNullPutString(key, value)
        }
    }

fun JsonObject.addNumberIfAbsent(key: String, value: Number?) =
    apply {
        if (!this.has(key)) {
            ifNotNullPutNumber(key, value)
        }
    }

fun JsonObject.addBooleanIfAbsent(key: String, value: Boolean?) =
    apply {
        if (!this.has(key)) {
            ifNotNullPutBoolean(key, value)
        }
    }

fun JsonObject.addCharIfAbsent(key: String, value: Char?) =
    apply {
        if (!this.has(key)) {
            ifNotNullPutChar(key, value)
        }
    }
