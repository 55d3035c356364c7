/*
 * Passes its object to WritableArrayWrapper and also implements LiveChatListener, declaring no
 * members of its own.
 */
package com.dalveren.react_lib.core;

public class SafeWrapper extends WritableArrayWrapper implements LiveChatListener {
    public SafeWrapper(Object object) {
        super(object);
    }
}
