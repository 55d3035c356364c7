/*
 * Shared Gson and JsonParser instances plus the text of an empty JSON object and array.
 */
package com.dalveren.react_lib.core;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

public class Json {
    public static Gson gson = new Gson();
    public static JsonParser jsonParser = new JsonParser();
    public static String EMPTY_JSON_OBJECT = "{}";
    public static String EMPTY_JSON_ARRAY = "[]";

}
