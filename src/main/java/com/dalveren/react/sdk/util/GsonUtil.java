/*
 * Shared Gson instance and empty JSON object and array text, kept as non-final public statics.
 */
package com.dalveren.react.sdk.util;

import com.google.gson.Gson;

public class GsonUtil {
    public static Gson GSON = new Gson();
    public static String EMPTY_JSON_OBJECT = "{}";
    public static String EMPTY_JSON_ARRAY = "[]";
}
