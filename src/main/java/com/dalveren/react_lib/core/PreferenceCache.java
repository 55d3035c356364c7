/*
 * Stores one value of type T as JSON under a single SharedPreferences key and keeps the last value
 * read or written in memory. get parses the stored string, or defaultJson when the key is absent,
 * using the type from typeToken, and caches the result. put and clear update the cache first and
 * then write with apply, which does not wait for the disk. If parsing fails, get overwrites the
 * stored string with defaultJson and returns a fresh parse of it, which is not cached.
 */
package com.dalveren.react_lib.core;

import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;

public class PreferenceCache<T> {
    public final SharedPreferences preferences;
    public final String key;
    public final String defaultJson;
    public final TypeToken typeToken;
    public T cachedValue;

    public PreferenceCache(SharedPreferences preferences, String key, String defaultJson, Class<T> clazz) {
        // Builds the TypeToken from the plain class, with no type arguments.
        this(preferences, key, defaultJson, TypeToken.getParameterized(clazz));
    }

    public PreferenceCache(SharedPreferences preferences, String key, String defaultJson, TypeToken typeToken) {
        this.preferences = preferences;
        this.key = key;
        this.defaultJson = defaultJson;
        this.typeToken = typeToken;
    }

    public boolean has() {
        return preferences.contains(key);
    }

    public void clear() {
        cachedValue = null;
        preferences.edit().remove(key).apply();
    }

    public T get() {
        // A null cache, as after clear or a parse that yields null, forces a new read from
        // preferences.
        if(cachedValue != null) return cachedValue;
        try {
            String json = preferences.getString(key, defaultJson);
            cachedValue = JsonDefaults.gson.<T>fromJson(json, typeToken.getType());
            return cachedValue;
        } catch (Exception e) {
            preferences.edit().putString(key, defaultJson).apply();
            return JsonDefaults.gson.<T>fromJson(defaultJson, typeToken.getType());
        }
    }

    public void put(T object) {
        cachedValue = object;
        preferences.edit().putString(key, JsonDefaults.gson.toJson(object, typeToken.getType())).apply();
    }
}
