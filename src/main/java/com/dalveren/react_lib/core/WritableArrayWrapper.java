package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;

/**
 * Wraps a React WritableArray behind ScriptOptions. A null or non-WritableArray argument is only
 * logged; each push then logs and drops its value.
 */
public class WritableArrayWrapper extends ReadableArrayWrapper implements ScriptOptions {
    public static final String TAG = "WritableArrayWrapper073";

    public WritableArray mArray;

    public WritableArrayWrapper(@Nullable Object obj) {
        super(obj);
        if (obj == null) {
            Logger12.error(TAG, "wrapped writableArray cannot be null.");
        }
        if (obj instanceof WritableArray) {
            this.mArray = (WritableArray) obj;
        } else if (obj != null) {
            Logger12.error(TAG, "%s cannot cast into react.WritableArray.", obj.getClass().getCanonicalName());
        }
    }

    @Override
    public void pushNull() {
        if (mArray == null) {
            Logger12.error(TAG, "pushNull fail because mArray is null.");
        } else {
            mArray.pushNull();
        }
    }

    @Override
    public void pushBoolean(boolean value) {
        if (mArray == null) {
            Logger12.error(TAG, "pushBoolean fail because mArray is null.");
        } else {
            mArray.pushBoolean(value);
        }
    }

    @Override
    public void pushDouble(double value) {
        if (mArray == null) {
            Logger12.error(TAG, "pushDouble fail because mArray is null.");
        } else {
            mArray.pushDouble(value);
        }
    }

    @Override
    public void pushInt(int value) {
        if (mArray == null) {
            Logger12.error(TAG, "pushInt fail because mArray is null.");
        } else {
            mArray.pushInt(value);
        }
    }

    @Override
    public void pushString(@Nullable String value) {
        if (mArray == null) {
            Logger12.error(TAG, "pushString fail because mArray is null.");
        } else {
            mArray.pushString(value);
        }
    }

    @Override
    public void pushArray(@Nullable ReadableArray2 array) {
        if (mArray == null) {
            Logger12.error(TAG, "pushArray fail because mArray is null.");
        } else {
            mArray.pushArray(array == null ? null : (ReadableArray) array.get());
        }
    }

    @Override
    public void pushMap(@Nullable ReadableMapLike map) {
        if (mArray == null) {
            Logger12.error(TAG, "pushMap fail because mArray is null.");
        } else {
            mArray.pushMap(map == null ? null : (ReadableMap) map.get());
        }
    }
}
