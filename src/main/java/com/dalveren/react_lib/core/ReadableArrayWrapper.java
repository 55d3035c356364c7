/*
 * Adapts React Native's ReadableArray to the ReadableArray2 interface so other code reads JS
 * arrays through that interface. Nested arrays are wrapped again as ReadableArrayWrapper and
 * nested maps as ReadableMapWrapper, so a whole tree is walked through wrappers. get() hands back
 * the underlying React array for callers that need it directly.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;

import java.util.ArrayList;

/**
 * Wraps a React ReadableArray behind ReadableArray2. A null or non-ReadableArray argument
 * leaves the field null. Every accessor then logs a warning and returns a fallback instead of
 * throwing.
 */
public class ReadableArrayWrapper implements ReadableArray2 {
    /**
     * Tag used for every warning this class logs.
     */
    public static final String TAG = "ReadableArrayWrapper073";

    /**
     * Stays null when the constructor got null or a non-ReadableArray, and each accessor tests it
     * before use.
     */
    public ReadableArray readableArray;

    public ReadableArrayWrapper(Object readableArray) {
        if (readableArray == null) {
            Logger12.warn(TAG, "wrapped readableArray cannot be null.");
        } else if (readableArray instanceof ReadableArray) {
            this.readableArray = (ReadableArray) readableArray;
        } else {
            // Logs the canonical class name of the rejected argument, for example
            // java.util.ArrayList for a plain Java list.
            Logger12.warn(TAG, "%s cannot cast into react.ReadableArray.", readableArray.getClass().getCanonicalName());
        }
    }

    /**
     * Returns null for any name. getType below does the same, so callers must handle null from
     * both.
     */
    @Override
    public DynamicValue getDynamic(String name) {
        return null;
    }

    @Override
    public Object get() {
        return this.readableArray;
    }

    @Override
    public Marker14 getType(String name) {
        return null;
    }

    @Override
    @Nullable
    public ReadableArray2 getArray(int i) {
        if (this.readableArray == null) {
            Logger12.warn(TAG, "getArray fail because mArray is null.");
            return null;
        } else {
            // The element is wrapped whatever getArray(i) returns. A null element therefore yields
            // a wrapper with a null field rather than a null return.
            return new ReadableArrayWrapper(this.readableArray.getArray(i));
        }
    }

    @Override
    public boolean getBoolean(int i) {
        if (this.readableArray == null) {
            Logger12.warn(TAG, "getBoolean fail because mArray is null.");
            // The fallbacks false, 0.0 and 0 look the same as real values, so checking size() or
            // isNull first is the only way to tell a missing array from real data.
            return false;
        } else {
            return this.readableArray.getBoolean(i);
        }
    }

    @Override
    public double getDouble(int i) {
        if (this.readableArray == null) {
            Logger12.warn(TAG, "getDouble fail because mArray is null.");
            return 0.0;
        } else {
            return this.readableArray.getDouble(i);
        }
    }

    @Override
    public int getInt(int i) {
        if (this.readableArray == null) {
            Logger12.warn(TAG, "getInt fail because mArray is null.");
            return 0;
        } else {
            return this.readableArray.getInt(i);
        }
    }

    @Override
    @Nullable
    public ReadableMapLike getMap(int i) {
        if (this.readableArray == null) {
            Logger12.warn(TAG, "getMap fail because mArray is null.");
            return null;
        } else {
            return new ReadableMapWrapper(this.readableArray.getMap(i));
        }
    }

    @Override
    @Nullable
    public String getString(int i) {
        if (this.readableArray == null) {
            Logger12.warn(TAG, "getString fail because mArray is null.");
            // Without an array this returns an empty string, not null, despite the @Nullable
            // annotation.
            return "";
        } else {
            return this.readableArray.getString(i);
        }
    }

    @Override
    public boolean isNull(int i) {
        if (this.readableArray == null) {
            Logger12.warn(TAG, "isNull fail because mArray is null.");
            // Reports true without an array, so callers that skip null elements skip everything.
            return true;
        } else {
            return this.readableArray.isNull(i);
        }
    }

    @Override
    public int size() {
        if (this.readableArray == null) {
            Logger12.warn(TAG, "size fail because mArray is null.");
            // Returns 0 without an array, so a loop bounded by size() runs zero times.
            return 0;
        } else {
            return this.readableArray.size();
        }
    }

    @Override
    @NonNull
    public ArrayList<Object> toArrayList() {
        return this.toArrayList(false);
    }

    @Override
    @NonNull
    public ArrayList<Object> toArrayList(boolean handleNullAsNull) {
        if (this.readableArray == null) {
            Logger12.warn(TAG, "toArrayList fail because mArray is null.");
            // Returns a fresh, modifiable empty list when there is no array.
            return new ArrayList<>();
        } else {
            return this.readableArray.toArrayList();
        }
    }
}
