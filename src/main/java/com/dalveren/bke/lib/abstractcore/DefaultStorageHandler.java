package com.dalveren.bke.lib.abstractcore;

import com.dalveren.react_lib.core.StorageAdapter2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * AdapterCore's fallback storage while no StorageAdapter2 is adapted: values live in memory for
 * the life of the process.
 */
public class DefaultStorageHandler implements StorageAdapter2 {

    private final Map<String, Object> values = new ConcurrentHashMap<>();

    @Override
    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    @Override
    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    @Override
    public String getString(String key) {
        return getString(key, null, false);
    }

    @Override
    public String getString(String key, String defaultValue, boolean encrypt) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    @Override
    public void putString(String key, String value) {
        putString(key, value, false);
    }

    @Override
    public boolean putString(String key, String value, boolean encrypt) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        return true;
    }

    @Override
    public long getLong(String key, long defaultValue) {
        Object value = values.get(key);
        return value instanceof Long ? (Long) value : defaultValue;
    }

    @Override
    public void putLong(String key, long value) {
        values.put(key, value);
    }
}
