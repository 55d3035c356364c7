package com.dalveren.react_lib.core;

/**
 * Inputs are untyped Objects; each implementation decides how to handle unsupported types.
 */
public interface TypeConverter {
    JsonObjectModel toJsonObjectModel(Object obj);
    MapHolder toMapHolder(Object obj);
    ReadableArrayCompat toReadableArrayCompat(Object obj);
    ReadableMapCompat toReadableMapCompat(Object obj);
    ArrayHolderAlt toArrayHolderAlt(Object obj);
    ArrayHolder toArrayHolder(Object obj);
    PromiseHolder toPromiseHolder(Object obj);
    CallbackHolder toCallbackHolder(Object obj);
}
