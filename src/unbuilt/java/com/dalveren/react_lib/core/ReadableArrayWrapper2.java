/*
 * Adapts a React Native ReadableArray to the ReadableArray2 interface, guarding every read against
 * a missing array. The constructor accepts any Object and keeps it only if it is a ReadableArray;
 * otherwise it logs an error and leaves the field null. Each accessor then checks that field and,
 * when it is null, logs and returns a default value instead of throwing. Nested maps and arrays
 * are wrapped in the matching wrapper types, so callers never receive raw bridge objects except
 * through get().
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;

import java.util.ArrayList;

public class ReadableArrayWrapper2 implements ReadableArray2 {

    /**
     * Null whenever the constructor rejected its argument; every accessor checks it before use.
     */
    public ReadableArray array;

    public static final String TAG = "ReadableArrayWrapper063";

    /**
     * Never throws on a bad argument: a null or a non-ReadableArray only logs, leaving a wrapper
     * whose reads all return defaults.
     */
    public ReadableArrayWrapper2(Object wrapped) {
        if (wrapped == null) {
            ReactLogger.error(TAG, "wrapped readableArray cannot be null.");

        } else {
            if (wrapped instanceof ReadableArray) {
                array = (ReadableArray) wrapped;

            } else {
                ReactLogger.error(TAG, "%s cannot cast into react.ReadableArray.", wrapped.getClass().getCanonicalName());
            }
        }
    }

    @Override
    public boolean isNull(int index) {
        if (array == null) {
            ReactLogger.error(TAG, "isNull fail because mArray is null.");
            // A missing array reports every index as null, so callers that test isNull first skip
            // the typed getters.
            return true;

        } else {
            return array.isNull(index);
        }
    }

    @Nullable
    @Override
    public String getString(int index) {
        if (array == null) {
            ReactLogger.error(TAG, "getString fail because mArray is null.");
            // Returns an empty string rather than null on a missing array, even though the method
            // is marked Nullable.
            return "";

        } else {
            return array.getString(index);
        }
    }

    @Override
    public double getDouble(int index) {
        if (array == null) {
            ReactLogger.error(TAG, "getDouble fail because mArray is null.");
            return 0;

        } else {
            return array.getDouble(index);
        }
    }

    @Override
    public int getInt(int index) {
        if (array == null) {
            ReactLogger.error(TAG, "getInt fail because mArray is null.");
            return 0;

        } else {
            return array.getInt(index);
        }
    }

    @Override
    public boolean getBoolean(int index) {
        if (array == null) {
            ReactLogger.error(TAG, "getBoolean fail because mArray is null.");
            return false;

        } else {
            return array.getBoolean(index);
        }
    }

    @Nullable
    @Override
    public ReadableMapLike getMap(int index) {
        if (array == null) {
            ReactLogger.error(TAG, "getMap fail because mArray is null.");
            return null;

        } else {
            // Each call creates a new wrapper; if the element itself is null, the nested wrapper's
            // constructor logs and that wrapper returns defaults.
            return new ReadableMapWrapper2(array.getMap(index));
        }
    }

    @Nullable
    @Override
    public ReadableArray2 getArray(int index) {
        if (array == null) {
            ReactLogger.error(TAG, "getArray fail because mArray is null.");
            return null;

        } else {
            return new ReadableArrayWrapper2(array.getArray(index));
        }
    }

    @Override
    public int size() {
        if (array == null) {
            ReactLogger.error(TAG, "size fail because mArray is null.");
            return 0;

        } else {
            return array.size();
        }
    }

    @NonNull
    @Override
    public ArrayList<Object> toArrayList() {
        if (array == null) {
            ReactLogger.error(TAG, "toArrayList fail because mArray is null.");
            // A new empty list on each failure, so callers can iterate or add to it without a null
            // check.
            return new ArrayList<>();

        } else {
            return array.toArrayList();
        }
    }

    /**
     * Name-based lookups do not apply to an array; both always return null.
     */
    @Override
    public ValueType getType(String name) {
        return null;
    }

    @Override
    public DynamicValue getDynamic(String name) {
        return null;
    }

    /**
     * Returns the wrapped bridge array itself, which is null if construction failed.
     */
    @Override
    public Object get() {
        return array;
    }

    @NonNull
    @Override
    public ArrayList<Object> toArrayList(boolean convertDoubleToInt) {
        // The conversion flag is ignored; the result equals the plain toArrayList() output.
        ReactLogger.warn(TAG, "toArrayList(ifConvertDoubleToInt) is not support in v063.");
        return this.toArrayList();
    }
}
