package com.dalveren.react_lib.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This interface provides methods for converting data between JSON and platform-friendly object representations.
 */
public interface JsonConverter2 {

    /**
     * Converts a platform-level object or value into JSONObject
     * @param obj An object that should be converted
     * @return A JSON object that represents the original `obj`
     */
    JSONObject toJsonObject(Object obj) throws JSONException;

    /**
     * Converts a JSONArray into platform-friendly representation
     * @param array array to be converted
     * @return object that represents the original `array`
     */
    ScriptOptions fromJsonArray(JSONArray array) throws JSONException;

    /**
     * Converts a platform-level object or value into JSONArray
     * @param array An object that should be converted
     * @return A JSON array that represents the original `array`
     */
    JSONArray toJsonArray(Object array) throws JSONException;

    /**
     * Converts a JSONObject into platform-friendly representation
     * @param json json object to convert
     * @return object that represents the original `json`
     */
    WritableMap2 fromJsonObject(JSONObject json) throws JSONException;

}
