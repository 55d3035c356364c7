package com.dalveren.react_lib.core

import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * Base of the JSON-carried entities, and the shared Gson they are read and written with.
 */
open class JsonUtils {

    /** This object's fields as a JSON object, named as the fields are. */
    fun toJsonObject(): JsonObject = gson.toJsonTree(this).asJsonObject

    override fun toString(): String = gson.toJson(this)

    companion object {
        @JvmField
        val gson: Gson = Gson()

        /** Null for null or empty input; malformed JSON throws as Gson does. */
        @JvmStatic
        fun <T> fromJson(json: String?, clazz: Class<T>): T? =
            if (json.isNullOrEmpty()) null else gson.fromJson(json, clazz)
    }
}
