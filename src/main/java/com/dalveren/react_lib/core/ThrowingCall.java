package com.dalveren.react_lib.core;

import java.lang.reflect.InvocationTargetException;

/**
 * Runs a call whose failure may come wrapped in InvocationTargetException.
 */
public abstract class ThrowingCall {
    public abstract Object invokeRaw() throws Throwable;

    // Unwraps reflective invocation failures so callers see the original exception.
    public Object invokeSafely() throws Throwable {
        try {
            return invokeRaw();
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }
}
