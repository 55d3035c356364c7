/*
 * Keeps one value of type T in SharedPreferences as a Gson JSON string under a fixed key,
 * converting with the type held in typeToken.
 */
package com.dalveren.react_lib.core;

import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;

public class JsonPreference<T> {

  public final SharedPreferences preferences;
  public final String key;
  public final String defaultValue;
  public final TypeToken typeToken;

  public JsonPreference(final SharedPreferences preferences,
      final String key,
      final String defaultValue,
      TypeToken typeToken) {
    this.preferences = preferences;
    this.key = key;
    this.defaultValue = defaultValue;
    this.typeToken = typeToken;
  }

  public T get() {
    try {
      // Parses the stored string, or defaultValue when the key is absent.
      return JsonDefaults.gson
          .fromJson(preferences.getString(key, defaultValue), typeToken.getType());
    } catch (Exception e) {
      // An unreadable stored value is replaced by the default.
      preferences.edit().putString(key, defaultValue).apply();
      // defaultValue must parse for the token's type, because a failure in this second parse is
      // not caught.
      return JsonDefaults.gson.fromJson(defaultValue, typeToken.getType());
    }
  }

  public void set(T value) {
    preferences.edit()
        .putString(key, JsonDefaults.gson.toJson(value, typeToken.getType()))
        .apply();
  }

  public void remove() {
    preferences.edit()
        .remove(key)
        .apply();
  }

  /**
   * True once any string is stored under the key, even one that get cannot parse.
   */
  public boolean exists() {
    return preferences.contains(key);
  }
}
