package com.dalveren.react_lib.core

import com.google.gson.JsonObject

/**
 * Base class for models that are converted to a Json string or Json object and back.
 */
abstract class JsonModel {
    /**
     * Convert the model to Json string.
     * @return Model in Json string.
     */
    fun toJsonString(): String{
        // Gson uses the runtime class here, so subclass fields are serialized.
        return JsonHelper2.gson.toJson(this)
    }

    /**
     * Convert the model to Json object.
     * @return Model in Json Object.
     */
    fun toJsonObject(): JsonObject{
        // asJsonObject throws if the tree is not a JSON object.
        return JsonHelper2.gson.toJsonTree(this).asJsonObject
    }

    companion object{
        /**
         * Convert the json object to model with defined model.
         * @param json Model in Json Object form.
         * @param clazz Class of your model.
         * @return Model of type you defined.
         */
        fun <T> fromJsonObject(json: JsonObject?, clazz: Class<T>?): T {
            // Gson returns null for a null json, despite the non-null T return type.
            return JsonHelper2.gson.fromJson(json, clazz)
        }

        /**
         * Convert the json string to model with defined model.
         * @param json Model in Json String form.
         * @param clazz Class of your model.
         * @return Model of type you defined.
         */
        fun <T> fromJsonString(json: String?, clazz: Class<T>?): T {
            // A null or empty string also yields null.
            return JsonHelper2.gson.fromJson(json, clazz)
        }
    }
}
