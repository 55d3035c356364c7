/*
 * Shared Gson instances and helpers that turn JSON text into a JsonObject and objects into JSON
 * text, with or without null fields.
 */
package com.dalveren.shopeetracker.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public class GsonUtils {

    public static final Gson gson = new GsonBuilder().create();
    public static final Gson serializeNullsGson = new GsonBuilder().serializeNulls().create();

    /**
     * Any parse failure is logged and yields an empty JsonObject rather than a thrown exception.
     */
    public static JsonObject fromString(String str) {
        try {
            return gson.fromJson(str, JsonObject.class);
        } catch (JsonSyntaxException e) {
            Logger.error(e);
            return new JsonObject();
        } catch (Exception e) {
            Logger.error(e);
            return new JsonObject();
        }
    }

    public static String fromEvent(JsonObject event) {
        return gson.toJson(event);
    }

    /**
     * With true, null fields are written as null; with false they are omitted from the output.
     */
    public static String toJson(Object instance, boolean isSerializeNulls) {
        return isSerializeNulls ? serializeNullsGson.toJson(instance) : gson.toJson(instance);
    }
}
