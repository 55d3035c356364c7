/*
 * Both methods ignore their argument and always throw UnsupportedOperationException, so any call
 * fails at runtime.
 */
package com.dalveren.react_lib.core;

public final class PrivateOnlyFunctions {
    public static final void rejectCall(Object value) {
        throw new UnsupportedOperationException("This function can only be used privately");
    }

    public static final void rejectAccess(Object value) {
        throw new UnsupportedOperationException("This function can only be used privately");
    }
}
