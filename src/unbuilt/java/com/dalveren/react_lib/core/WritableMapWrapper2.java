/*
 * Adapts an arbitrary object to WritableMap2 by casting it once, in the constructor, to React
 * Native's WritableMap, then forwarding each put, merge and copy to it. When the wrapped object is
 * null or of another type, map2 stays null and every put or merge logs a message and returns
 * without effect.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

public class WritableMapWrapper2 extends ReadableMapWrapper2 implements WritableMap2 {
    public static final String TAG32 = "WritableMapWrapper063";
    /**
     * This field is null unless the constructor argument was a WritableMap, and every write method
     * checks it first.
     */
    public WritableMap map2;

    public WritableMapWrapper2(Object wrapped) {
        super(wrapped);
        // A null argument is only logged, so construction still completes and the wrapper is left
        // without a target.
        if (wrapped == null) {
            ReactLog.log(TAG32, "wrapped writableMap cannot be null.");
        }

        if (wrapped instanceof WritableMap) {
            this.map2 = (WritableMap) wrapped;
        } else if (wrapped != null) {
            ReactLog.log(TAG32, " %s cannot cast into react.WritableMap.", wrapped.getClass().getCanonicalName());
        }
    }

    @Override
    public void putBoolean(@NonNull String key, boolean value) {
        if (map2 == null) {
            ReactLog.log(TAG32, "putBoolean fail because mMap is null.");
            return;
        }
        map2.putBoolean(key, value);
    }

    @Override
    public void putDouble(@NonNull String key, double value) {
        if (map2 == null) {
            ReactLog.log(TAG32, "putDouble fail because mMap is null.");
            return;
        }
        map2.putDouble(key, value);
    }

    @Override
    public void putInt(@NonNull String key, int value) {
        if (map2 == null) {
            ReactLog.log(TAG32, "putInt fail because mMap is null.");
            return;
        }
        map2.putInt(key, value);
    }

    @Override
    public void putNull(@NonNull String key) {
        if (map2 == null) {
            ReactLog.log(TAG32, "putNull fail because mMap is null.");
            return;
        }
        map2.putNull(key);
    }

    @Override
    public void putString(@NonNull String key, @Nullable String value) {
        if (map2 == null) {
            ReactLog.log(TAG32, "putString fail because mMap is null.");
            return;
        }
        map2.putString(key, value);
    }

    @Override
    public void merge(@NonNull ReadableMapLike source) {
        if (map2 == null) {
            ReactLog.log(TAG32, "merge fail because mMap is null.");
            return;
        }
        // source.get() is cast to ReadableMap, so the wrapper passed in must hold a React
        // ReadableMap or the cast throws.
        map2.merge((ReadableMap) source.get());
    }

    @Override
    public void putMap(@NonNull String key, @Nullable ReadableMapLike value) {
        if (map2 == null) {
            ReactLog.log(TAG32, "putMap fail because mMap is null.");
            return;
        }
        // A null value is forwarded as null, while a non-null wrapper is unwrapped by casting its
        // get() result.
        map2.putMap(key, value == null ? null : (ReadableMap) value.get());
    }

    @Override
    public void putArray(@NonNull String key, @Nullable ReadableArrayCompat value) {
        if (map2 == null) {
            ReactLog.log(TAG32, "putArray fail because mMap is null.");
            return;
        }
        map2.putArray(key, value == null ? null : (ReadableArray) value.get());
    }

    @Override
    public WritableMap2 copy() {
        // The result wraps whatever map2.copy() returns, in a new instance, rather than map2
        // itself.
        return new WritableMapWrapper2(map2.copy());
    }
}
