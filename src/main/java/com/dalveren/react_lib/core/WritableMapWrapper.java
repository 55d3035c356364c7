/*
 * Adapts a React Native WritableMap to the WritableMap2 interface. The wrapped map is kept in
 * mMap, and each put, merge and copy call is forwarded to it. The constructor passes the same
 * object to the ReadableMapWrapper superclass, then stores it only when it is a WritableMap; a
 * null or any other type is logged and leaves mMap null. Every writing method checks mMap first,
 * so with no map the call logs and returns instead of throwing.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

public class WritableMapWrapper extends ReadableMapWrapper
        implements WritableMap2 {
    public static final String TAG = "WritableMapWrapper073";
    public WritableMap mMap;

    public WritableMapWrapper(Object map) {
        super(map);

        if (map == null) {
            Logger12.log(TAG,
                    "wrapped writableMap cannot be null.");
        }

        // The object has already been handed to super above; only a WritableMap is kept here for
        // writes.
        if (map instanceof WritableMap) {
            mMap = (WritableMap) map;
        } else if (map != null) {
            Logger12.log(TAG,
                    " %s cannot cast into react.WritableMap.",
                    map.getClass().getCanonicalName());
        }
    }

    @Override
    public void merge(@NonNull final ReadableMapLike source) {
        if (mMap == null) {
            Logger12.log(TAG, "merge fail because mMap is null.");
            return;
        }

        // source.get() must return a react ReadableMap; any other object makes this cast throw
        // ClassCastException.
        mMap.merge((ReadableMap) source.get());
    }

    @Override
    public void putArray(@NonNull final String key,
                         @Nullable final ReadableArray2 arr) {
        if (mMap == null) {
            Logger12.log(TAG, "putArray fail because mMap is null.");
            return;
        }

        // A null wrapper stores a null value under key; otherwise the unwrapped object must be a
        // react ReadableArray or the cast throws.
        mMap.putArray(key, arr == null ? null : (ReadableArray) arr.get());
    }

    @Override
    public void putBoolean(@NonNull final String key, final boolean value) {
        if (mMap == null) {
            Logger12.log(TAG, "putBoolean fail because mMap is null.");
            return;
        }

        mMap.putBoolean(key, value);
    }

    @Override
    public void putDouble(@NonNull final String key, final double value) {
        if (mMap == null) {
            Logger12.log(TAG, "putDouble fail because mMap is null.");
            return;
        }

        mMap.putDouble(key, value);
    }

    @Override
    public void putInt(@NonNull final String key, final int value) {
        if (mMap == null) {
            Logger12.log(TAG, "putInt fail because mMap is null.");
            return;
        }

        mMap.putInt(key, value);
    }

    @Override
    public void putNull(@NonNull final String key) {
        if (mMap == null) {
            Logger12.log(TAG, "putNull fail because mMap is null.");
            return;
        }

        mMap.putNull(key);
    }

    @Override
    public void putMap(@NonNull final String key,
                       @Nullable final ReadableMapLike value) {
        if (mMap == null) {
            Logger12.log(TAG, "putMap fail because mMap is null.");
            return;
        }

        mMap.putMap(key, value == null ? null : (ReadableMap) value.get());
    }

    @Override
    public void putString(@NonNull final String key,
                          @Nullable final String value) {
        if (mMap == null) {
            Logger12.log(TAG, "putString fail because mMap is null.");
            return;
        }

        mMap.putString(key, value);
    }

    @Override
    public WritableMap2 copy() {
        if (mMap == null) {
            Logger12.log(TAG, "copy fail because mMap is null.");
            // Returns a wrapper whose mMap is also null, so callers still get a non-null result
            // that ignores writes; its constructor logs the null again.
            return new WritableMapWrapper(null);
        }

        return new WritableMapWrapper(mMap.copy());
    }
}
