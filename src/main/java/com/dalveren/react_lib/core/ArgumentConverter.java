package com.dalveren.react_lib.core;

import android.os.Bundle;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;

import java.util.List;

/**
 * Turns native values into JS call arguments of the React Native build in use (0.73: React's
 * Arguments, behind the ScriptOptions / ReadableMapLike / ReadableArray2 wrappers).
 */
public class ArgumentConverter {

    public ScriptOptions createArray(List<String> items) {
        WritableArray array = Arguments.createArray();
        for (String item : items) {
            array.pushString(item);
        }
        return new WritableArrayWrapper(array);
    }

    public ReadableMapLike convertBundle(Bundle bundle) {
        return new ReadableMapWrapper(Arguments.fromBundle(bundle));
    }

    public ReadableArray2 convertList(List list) {
        return new ReadableArrayWrapper(Arguments.fromList(list));
    }
}
