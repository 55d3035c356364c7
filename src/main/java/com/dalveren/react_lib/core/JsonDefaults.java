package com.dalveren.react_lib.core;

import com.google.gson.Gson;

/**
 * A shared Gson instance, plus the literal empty JSON object and array strings.
 */
public class JsonDefaults {
    public static Gson gson = new Gson();
    public static String EMPTY_JSON_OBJECT = "{}";
    public static String EMPTY_JSON_ARRAY = "[]";

}
