/*
 * Implements TypeConverter by wrapping an untyped object in the wrapper class for each requested
 * bridge type: JSON model, map and array holders, readable map and array, promise and callback.
 * Every call builds a new wrapper, and no type check happens here.
 */
package com.dalveren.react_lib.core;

public class BridgeWrapperFactory implements TypeConverter {
    @Override
    public JsonObjectModel toJsonObjectModel(Object object) {
        return new WritableMapWrapper2(object);
    }

    @Override
    public MapHolder toMapHolder(Object object) {
        return new MapHolderWrapper(object);
    }

    @Override
    public ReadableArrayCompat toReadableArray(Object object) {
        return new ReadableArrayWrapper(object);
    }

    @Override
    public ReadableMapCompat toReadableMap(Object object) {
        return new ReadableMapWrapper2(object);
    }

    @Override
    public ArrayHolderAlt toArrayHolderAlt(Object object) {
        // toArrayHolderAlt pairs with WritableArrayWrapper2, while toArrayHolder below uses
        // ArrayHolderWrapper.
        return new WritableArrayWrapper2(object);
    }

    @Override
    public ArrayHolder toArrayHolder(Object object) {
        return new ArrayHolderWrapper(object);
    }

    @Override
    public PromiseHolder toPromiseHolder(Object object) {
        return new ReactPromiseWrapper(object);
    }

    @Override
    public Callback3 toCallback(Object object) {
        return new ReactCallbackWrapper(object);
    }
}
