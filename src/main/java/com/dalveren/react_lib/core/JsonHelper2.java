/*
 * Holds shared static Gson and JsonParser instances, plus the text of an empty JSON object and an
 * empty JSON array, for reuse.
 */
package com.dalveren.react_lib.core;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

public class JsonHelper2 {
    public static Gson gson = new Gson();
    public static JsonParser jsonParser = new JsonParser();

    public static String emptyJsonObject = "{}";
    public static String emptyJsonArray = "[]";
}
