/*
 * Stores one value of type T as JSON under a single SharedPreferences key, with an in-memory copy.
 * set() updates memory and writes through apply(); get() parses the stored string, or defaultJson
 * when the key is absent, only while the cached value is null. clear() drops both.
 */
package com.dalveren.react_lib.core;

import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;

public class PreferenceCache2<T> {
    public final SharedPreferences preferences;
    public final String key;
    public final String defaultJson;
    public final TypeToken typeToken;

    public T cachedValue;


    public PreferenceCache2(final SharedPreferences prefMan, final String key, final String defaultJson, final TypeToken typeToken) {
        preferences = prefMan;
        this.key = key;
        this.defaultJson = defaultJson;
        this.typeToken = typeToken;
    }

    public PreferenceCache2(final SharedPreferences prefMan, final String key, final String defaultJson, final Class<T> clazz) {
        // Builds the TypeToken from a plain class with no type arguments.
        this(prefMan, key, defaultJson, TypeToken.getParameterized(clazz));
    }

    public boolean hasValue() {
        return preferences.contains(key);
    }

    public void set(T value) {
        this.cachedValue = value;
        preferences.edit().putString(key, JsonHelper2.gson.toJson(value, typeToken.getType())).apply();
    }

    public void clear() {
        this.cachedValue = null;
        preferences.edit().remove(key).apply();
    }

    /**
     * @return the cached value, read from the preferences on first access
     */
    public T get()  {
        // A null cached value, from clear() or from JSON that parses to null, makes each get()
        // read the preferences again.
        if (cachedValue != null) {
            return cachedValue;
        }
        try {
            cachedValue = JsonHelper2.gson
                    .fromJson(preferences.getString(key, defaultJson), typeToken.getType());
        } catch (Exception e) {
            // In case the cached data is corrupt
            preferences.edit().putString(key, defaultJson).apply();
            // On a parse failure the stored string is reset to defaultJson and the parsed default
            // is returned without being cached; a defaultJson that fails to parse throws from
            // here.
            return JsonHelper2.gson.fromJson(defaultJson, typeToken.getType());
        }
        return cachedValue;
    }
}
