/*
 * Reads one typed value from a Gson JsonObject by key without throwing. A null object, an empty
 * key, a missing key or a value that cannot be converted gives a default instead: null for arrays,
 * false, 0, 0L or the empty string.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * JSON parsing helper utility for safe type conversion with default values.
 * Provides null-safe methods for extracting primitive types from JsonObject.
 */
public class JsonHelper {

  public static JsonArray getJsonArray(JsonObject jsonObject, String key) {
    JsonArray result = null;
    if (jsonObject != null && !TextUtils.isEmpty(key)) {
      JsonElement jsonElement = jsonObject.get(key);
      // The instanceof test also rejects null. A value that is present but is not an array, such
      // as an object or a JsonNull, gives null rather than an exception.
      if (jsonElement != null && jsonElement instanceof JsonArray) {
        result = (JsonArray) jsonElement;
      }
    }
    return result;
  }

  public static Boolean getBoolean(JsonObject jsonObject, String key) {
    Boolean result = false;
    if (jsonObject != null && !TextUtils.isEmpty(key)) {
      JsonElement jsonElement = jsonObject.get(key);
      if (jsonElement != null) {
        try {
          result = jsonElement.getAsBoolean();
        } catch (Exception ignored) {
        }
      }
    }
    return result;
  }

  public static Integer getInt(JsonObject jsonObject, String key) {
    Integer result = 0;
    if (jsonObject != null && !TextUtils.isEmpty(key)) {
      JsonElement jsonElement = jsonObject.get(key);
      if (jsonElement != null) {
        try {
          // Quoted numbers such as "12" also convert. An object value, or text such as "abc",
          // throws inside Gson and is swallowed, leaving 0.
          result = jsonElement.getAsInt();
        } catch (Exception ignored) {
        }
      }
    }
    return result;
  }

  public static Long getLong(JsonObject jsonObject, String key) {
    Long result = 0L;
    if (jsonObject != null && !TextUtils.isEmpty(key)) {
      JsonElement jsonElement = jsonObject.get(key);
      if (jsonElement != null) {
        try {
          result = jsonElement.getAsLong();
        } catch (Exception ignored) {
        }
      }
    }
    return result;
  }

  public static String getString(JsonObject jsonObject, String key) {
    String result = "";
    if (jsonObject != null && !TextUtils.isEmpty(key)) {
      JsonElement jsonElement = jsonObject.get(key);
      if (jsonElement != null) {
        try {
          // A number comes back as its text. An object or JsonNull value throws here and leaves
          // the empty string.
          result = jsonElement.getAsString();
        } catch (Exception ignored) {
        }
      }
    }
    return result;
  }
}
