/*
 * Implements TypeConverter by wrapping the given object in a matching wrapper class. Each method
 * builds a new wrapper on every call, and the factory keeps no state. Callers pick the view of the
 * same raw object that they need, such as a map, an array, a promise or a callback.
 */
package com.dalveren.react_lib.core;

public class ObjectWrapperFactory implements TypeConverter {

    @Override
    public WritableMap2 convert(Object obj) {
        return new WritableMapWrapper(obj);
    }

    @Override
    public ExtractorProvider createExtractorProvider(Object obj) {
        return new NativeMapWrapper(obj);
    }

    @Override
    public ReadableArray2 createReadableArray(Object obj) {
        return new ReadableArrayWrapper(obj);
    }

    @Override
    public ReadableMapLike createReadableMap(Object obj) {
        return new ReadableMapWrapper(obj);
    }

    @Override
    public ScriptOptions createScriptOptions(Object obj) {
        return new WritableArrayWrapper(obj);
    }

    @Override
    public LiveChatListener createLiveChatListener(Object obj) {
        return new SafeWrapper(obj);
    }

    @Override
    public PromiseAdapter wrapPromise(Object obj) {
        return new PromiseWrapper(obj);
    }

    @Override
    public Callback3 createCallback(Object obj) {
        return new CallbackWrapper(obj);
    }
}
