package com.dalveren.react_lib.core;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * Base of the objects sent to a page or to JS as JSON: Gson writes their fields.
 */
public abstract class Jsonable {

    private static final Gson GSON = new Gson();

    /**
     * The object read from its JSON text (a page's launch data); null for null text.
     */
    public static <T extends Jsonable> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    /**
     * The fields as a JSON object (the launch data of a route).
     */
    public JsonObject toJsonObject() {
        return GSON.toJsonTree(this).getAsJsonObject();
    }

    public String toJson() {
        return GSON.toJson(this);
    }
}
