/*
 * Adapts a React Native ReadableMap to the ReadableMapLike interface. The constructor accepts any
 * object and keeps it only if it is a ReadableMap, logging otherwise, so map may stay null. Each
 * accessor first checks for a null map and then logs an error and returns a fallback instead of
 * throwing; otherwise it delegates to the wrapped map, wrapping nested arrays and maps in their
 * own wrapper types. The overloads taking ifConvertDoubleToInt log a warning and ignore the flag.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableMap;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * <p> 使用new ReadableMapWrapper2(Object)的方式包装安卓SDK的ReadableMap对象，以使用ReadableMapLike方法管理类型的正确性。
 */
public class ReadableMapWrapper2 implements ReadableMapLike {
    public static final String TAG = "ReadableMapWrapper063";
    public ReadableMap map;

    public ReadableMapWrapper2(Object readableMap) {
        // A null argument is only logged; construction still succeeds with map left null.
        if (readableMap == null) {
            Logger12.e(TAG, "wrapped readableMap cannot be null.");
        }


        if (readableMap instanceof ReadableMap) {
            this.map = (ReadableMap) readableMap;
        } else if (readableMap != null) {
            Logger12.e(TAG, "%s cannot cast into react.ReadableMap.", readableMap.getClass().getCanonicalName());
        }
    }

    @Nullable
    @Override
    public ReadableArray2 getArray(@NonNull String key) {
        if (map == null) {
            Logger12.e(TAG, "getArray fail because mMap is null.");
            return null;
        }
        // Whatever map.getArray returns is wrapped, so when a map is present the result is a
        // wrapper, never null.
        return new ReadableArrayWrapper2(map.getArray(key));
    }

    @Override
    public boolean getBoolean(@NonNull String key) {
        if (map == null) {
            Logger12.e(TAG, "getBoolean fail because mMap is null.");
            return false;
        }
        return map.getBoolean(key);
    }

    @Override
    public double getDouble(@NonNull String key) {
        if (map == null) {
            Logger12.e(TAG, "getDouble fail because mMap is null.");
            return 0d;
        }
        return map.getDouble(key);
    }

    @NonNull
    @Override
    public Iterator<Map.Entry<String, Object>> getEntryIterator() {
        if (map == null) {
            Logger12.e(TAG, "getEntryIterator fail because mMap is null.");
            // An empty map's iterator, so callers can loop without a null check.
            return new HashMap().entrySet().iterator();
        }
        return map.getEntryIterator();
    }

    @NonNull
    @Override
    public Iterator<Map.Entry<String, Object>> getEntryIterator(boolean ifConvertDoubleToInt) {
        Logger12.w(TAG, "getEntryIterator(ifConvertDoubleToInt) is not support in v063.");
        return getEntryIterator();
    }

    @Override
    public int getInt(@NonNull String key) {
        if (map == null) {
            Logger12.e(TAG, "getInt fail because mMap is null.");
            return 0;
        }
        return map.getInt(key);
    }

    @Nullable
    @Override
    public ReadableMapLike getMap(@NonNull String key) {
        if (map == null) {
            Logger12.e(TAG, "getMap fail because mMap is null.");
            return null;
        }
        // When map.getMap returns null, the new wrapper's constructor logs and leaves its map
        // null, so later calls on it return the fallbacks.
        return new ReadableMapWrapper2(map.getMap(key));
    }

    @Nullable
    @Override
    public String getString(@NonNull String key) {
        if (map == null) {
            Logger12.e(TAG, "getString fail because mMap is null.");
            // The fallback is an empty string, not null, even though the method is marked
            // Nullable.
            return "";
        }
        return map.getString(key);
    }

    @Override
    public boolean hasKey(@NonNull String name) {
        if (map == null) {
            Logger12.e(TAG, "hasKey fail because mMap is null.");
            return false;
        }
        return map.hasKey(name);
    }

    @Override
    public boolean isNull(@NonNull String name) {
        if (map == null) {
            Logger12.e(TAG, "isNull fail because mMap is null.");
            // With no map every key counts as null while hasKey reports false, so the two agree
            // that nothing is present.
            return true;
        }
        return map.isNull(name);
    }

    @NonNull
    @Override
    public HashMap<String, Object> toHashMap() {
        if (map == null) {
            Logger12.e(TAG, "toHashMap fail because mMap is null.");
            return new HashMap<>();
        }
        return map.toHashMap();
    }

    @NonNull
    @Override
    public HashMap<String, Object> toHashMap(boolean ifConvertDoubleToInt) {
        Logger12.w(TAG, "toHashMap(ifConvertDoubleToInt) is not support in v063.");
        return toHashMap();
    }

    @Override
    public Object get() {
        // Returns the raw ReadableMap, or null if the constructor rejected its argument.
        return map;
    }

    @Override
    public Marker14 getType(String key) {
        // getType and getDynamic both return null for every key, even when a map is present.
        return null;
    }

    @Override
    public DynamicValue getDynamic(String key) {
        return null;
    }
}
