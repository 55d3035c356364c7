/*
 * Keeps a typed map in SharedPreferences as JSON under one key, starting from an empty JSON
 * object.
 */
package com.dalveren.react_lib.core;

import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class PrefsMap<K, T> extends PreferenceCache2<Map<K, T>> {

    public PrefsMap(SharedPreferences sp, String prefKey, Class<K> keyClass,
                              Class<T> valueClass) {
        super(sp, prefKey, JsonHelper2.emptyJsonObject,
            TypeToken.getParameterized(Map.class, keyClass, valueClass));
    }

    @Nullable
    public T get(K key) {
        Map<K, T> value = super.get();
        // Reads the whole stored map; an absent key gives null.
        return value.get(key);
    }

    public void put(K key, T value) {
        Map<K, T> map = super.get();
        map.put(key, value);
        // Writing the full map back through set is what persists the change.
        super.set(map);
    }
}
