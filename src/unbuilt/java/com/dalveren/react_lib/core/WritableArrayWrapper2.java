/*
 * Adapts a wrapped object to ArrayHolderAlt by forwarding push calls to a React Native
 * WritableArray. The constructor keeps the object only when it is a WritableArray; a null or any
 * other type is logged and leaves array2 null. Every push method first checks array2 and, when it
 * is null, logs an error and drops the value instead of throwing. Map and array pushes unwrap
 * their holder with get() and cast the result to the React type before forwarding it.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;

public class WritableArrayWrapper2 extends ReadableArrayWrapper2 implements ArrayHolderAlt {
    public WritableArray array2;

    public static final String TAG29 = "WritableArrayWrapper063";

    /**
     * The object goes to the superclass constructor before any check, and a null argument is only
     * logged here, not rejected.
     */
    public WritableArrayWrapper2(@Nullable Object obj) {
        super(obj);
        if (obj == null) {
            Logger12.error(TAG29, "wrapped writableArray cannot be null.");
        }

        if (obj instanceof WritableArray) {
            this.array2 = (WritableArray)obj;
        } else if (obj != null) {
            Logger12.error(TAG29, "%s cannot cast into react.WritableArray.", obj.getClass().getCanonicalName());
        }
    }

    @Override
    public void pushBoolean(boolean value) {
        if (this.array2 == null) {
            Logger12.error(TAG29, "pushBoolean fail because mArray is null.");
        } else {
            this.array2.pushBoolean(value);
        }
    }

    @Override
    public void pushDouble(double value) {
        if (this.array2 == null) {
            Logger12.error(TAG29, "pushDouble fail because mArray is null.");
        } else {
            this.array2.pushDouble(value);
        }
    }

    @Override
    public void pushInt(int value) {
        if (this.array2 == null) {
            Logger12.error(TAG29, "pushInt fail because mArray is null.");
        } else {
            this.array2.pushInt(value);
        }
    }

    @Override
    public void pushNull() {
        if (this.array2 == null) {
            Logger12.error(TAG29, "pushNull fail because mArray is null.");
        } else {
            this.array2.pushNull();
        }
    }

    @Override
    public void pushString(@Nullable String value) {
        if (this.array2 == null) {
            Logger12.error(TAG29, "pushString fail because mArray is null.");
        } else {
            this.array2.pushString(value);
        }
    }

    @Override
    public void pushMap(@Nullable ReadableMapLike holder) {
        if (this.array2 == null) {
            Logger12.error(TAG29, "pushMap fail because mArray is null.");
        } else {
            // A null holder pushes a JS null; otherwise holder.get() must return a ReadableMap for
            // the cast to succeed.
            this.array2.pushMap(holder == null ? null : (ReadableMap) holder.get());
        }
    }

    @Override
    public void pushArray(@Nullable ReadableArrayCompat holder) {
        if (this.array2 == null) {
            Logger12.error(TAG29, "pushArray fail because mArray is null.");
        } else {
            // Same rule as pushMap: a null holder becomes null, and get() must yield a
            // ReadableArray.
            this.array2.pushArray(holder == null ? null : (ReadableArray) holder.get());
        }
    }
}
