/*
 * Wraps one JSONObject, shared through a static instance, and offers typed reads with defaults
 * plus a copy into a React WritableMap. The object starts empty, and asJsonString returns a fixed
 * empty-object literal whatever the contents.
 */
package com.dalveren.react_lib.core;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonStore2 {
  public static final String TAG = "sr7";

  public static JsonStore2 INSTANCE = new JsonStore2();

  public JSONObject json;

  public JsonStore2() {
    // If parsing fails, json stays null and the typed getters fall back to their defaults.
    try {
      this.json = new JSONObject("{}");
    } catch (JSONException e) {
      Logger4.error(TAG, "call ReactNativeFirebaseJSON JSONException:", e);
    }
  }

  public String asJsonString() {
    return "{}";
  }

  @SuppressWarnings("SameParameterValue")
  public String getString(String key, String defaultValue) {
    if (json == null) return defaultValue;
    return json.optString(key, defaultValue);
  }

  public boolean contains(String key) {
    if (json == null) return false;
    return json.has(key);
  }

  public WritableMap getAll() {
    WritableMap writableMap = Arguments.createMap();
    JSONArray keys = json.names();
    // names() is null for an object without entries
    if (keys == null) return writableMap;
    for (int i = 0; i < keys.length(); i++) {
      // Each key is converted inside its own try, so one failing entry is logged and skipped while
      // the rest are still copied.
      try {
        String key = keys.getString(i);
        Object value = json.get(key);
        BridgeConverter.putValue(key, value, writableMap);
      } catch (JSONException e) {
        Logger4.error(TAG, "call getAll JSONException:", e);
      }
    }
    return writableMap;
  }

  public boolean getBoolean(String key, boolean defaultValue) {
    if (json == null) return defaultValue;
    // optBoolean and optLong return the default for a missing key or for a value they cannot
    // convert.
    return json.optBoolean(key, defaultValue);
  }

  @SuppressWarnings("SameParameterValue")
  public long getLong(String key, long defaultValue) {
    if (json == null) return defaultValue;
    return json.optLong(key, defaultValue);
  }

  public static JsonStore2 getInstance() {
    return INSTANCE;
  }
}
