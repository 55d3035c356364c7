/*
 * Adapts a React Native ReadableMap to the ReadableMapLike interface, forwarding each accessor to
 * the wrapped map. When the wrapped map is absent, every forwarding accessor logs an error and
 * returns a fallback value instead of throwing. Nested maps and arrays come back wrapped again, so
 * callers stay on the wrapper types.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableMap;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A simple wrapper for the original react.ReadableMap object.
 */
public class ReadableMapWrapper implements ReadableMapLike
{
    public static final String TAG = "ReadableMapWrapper073";

    public ReadableMap readableMap;

    /**
     * Takes an Object rather than a ReadableMap; for null or any other type the error is only
     * logged and readableMap stays null, leaving the instance in the fallback mode of the
     * accessors below.
     */
    public ReadableMapWrapper(final Object wrappedReadableMap)
    {
        if (wrappedReadableMap == null)
        {
            Logger12.error(TAG, "wrapped readableMap cannot be null.");
        }

        if (wrappedReadableMap instanceof ReadableMap)
        {
            this.readableMap = (ReadableMap) wrappedReadableMap;
        }
        else if (wrappedReadableMap != null)
        {
            Logger12.error(TAG, "%s cannot cast into react.ReadableMap.",
                       wrappedReadableMap.getClass().getCanonicalName());
        }
    }

    @Nullable
    @Override
    public ReadableArray2 getArray(@NonNull String name)
    {
        if (this.readableMap == null)
        {
            Logger12.error(TAG, "getArray fail because mMap is null.");
            return null;
        }

        // Whatever the inner map returns, including null, is wrapped without a check.
        return new ReadableArrayWrapper(this.readableMap.getArray(name));
    }

    @Override
    public boolean getBoolean(@NonNull String name)
    {
        if (this.readableMap == null)
        {
            Logger12.error(TAG, "getBoolean fail because mMap is null.");
            return false;
        }

        return this.readableMap.getBoolean(name);
    }

    @Override
    public double getDouble(@NonNull String name)
    {
        if (this.readableMap == null)
        {
            Logger12.error(TAG, "getDouble fail because mMap is null.");
            return 0;
        }

        return this.readableMap.getDouble(name);
    }

    @NonNull
    @Override
    public Iterator<Map.Entry<String, Object>> getEntryIterator()
    {
        return this.getEntryIterator(false);
    }

    @Override
    public int getInt(@NonNull String name)
    {
        if (this.readableMap == null)
        {
            Logger12.error(TAG, "getInt fail because mMap is null.");
            return 0;
        }

        return this.readableMap.getInt(name);
    }

    @Nullable
    @Override
    public ReadableMapLike getMap(@NonNull String name)
    {
        if (this.readableMap == null)
        {
            Logger12.error(TAG, "getMap fail because mMap is null.");
            return null;
        }

        // A null nested map produces a wrapper that holds null, so its own accessors then log and
        // return their defaults.
        return new ReadableMapWrapper(this.readableMap.getMap(name));
    }

    @Nullable
    @Override
    public String getString(@NonNull String name)
    {
        if (this.readableMap == null)
        {
            Logger12.error(TAG, "getString fail because mMap is null.");
            // Fallback is an empty string, not null, despite the Nullable annotation.
            return "";
        }

        return this.readableMap.getString(name);
    }

    @Override
    public boolean hasKey(@NonNull String name)
    {
        if (this.readableMap == null)
        {
            Logger12.error(TAG, "hasKey fail because mMap is null.");
            return false;
        }

        return this.readableMap.hasKey(name);
    }

    @Override
    public boolean isNull(@NonNull String name)
    {
        if (this.readableMap == null)
        {
            Logger12.error(TAG, "isNull fail because mMap is null.");
            // Reports true when there is no map, so a caller testing isNull before reading treats
            // every key as null.
            return true;
        }

        return this.readableMap.isNull(name);
    }

    @NonNull
    @Override
    public HashMap<String, Object> toHashMap()
    {
        return this.toHashMap(false);
    }

    /**
     * Returns the raw ReadableMap, or null if construction failed.
     */
    @Override
    public Object get()
    {
        return this.readableMap;
    }

    /**
     * No type information is provided; always returns null.
     */
    @Override
    public Marker14 getType(String name)
    {
        return null;
    }

    /**
     * Always returns null; dynamic values are not supported here.
     */
    @Override
    public DynamicValue getDynamic(String name)
    {
        return null;
    }

    @NonNull
    @Override
    public Iterator<Map.Entry<String, Object>> getEntryIterator(boolean recursively)
    {
        if (this.readableMap == null)
        {
            Logger12.error(TAG, "getEntryIterator fail because mMap is null.");
            // An empty iterator keeps callers' loops valid when there is no map.
            return new HashMap<String, Object>().entrySet().iterator();
        }

        return this.readableMap.getEntryIterator();
    }

    @NonNull
    @Override
    public HashMap<String, Object> toHashMap(boolean withType)
    {
        if (this.readableMap == null)
        {
            Logger12.error(TAG, "toHashMap fail because mMap is null.");
            return new HashMap<>();
        }

        return this.readableMap.toHashMap();
    }

}
