/*
 * Binds one fixed key to an EventEmitter so that callers emit values under that key; a null or
 * empty key turns put into a no-op.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

public class KeyedSetter<T> {
    public final String key;
    public final EventEmitter store;

    public KeyedSetter(String key, EventEmitter eventEmitter) {
        this.key = key;
        this.store = eventEmitter;
    }

    public void put(T t) {
        if (TextUtils.isEmpty(this.key)) {
            return;
        }
        this.store.emit(this.key, t);
    }
}
