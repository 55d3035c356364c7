/*
 * Turns untyped bridge objects into typed maps, arrays, options, listeners, promises and
 * callbacks.
 */
package com.dalveren.react_lib.core;

public interface TypeConverter {
    WritableMap2 convert(Object obj);
    ExtractorProvider createExtractorProvider(Object obj);
    ReadableArray2 createReadableArray(Object obj);
    ReadableMapLike createReadableMap(Object obj);
    ScriptOptions createScriptOptions(Object obj);
    LiveChatListener createLiveChatListener(Object obj);
    PromiseAdapter wrapPromise(Object obj);
    Callback3 createCallback(Object obj);
}
