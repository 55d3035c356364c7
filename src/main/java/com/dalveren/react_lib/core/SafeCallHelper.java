package com.dalveren.react_lib.core;

import android.util.Log;

import com.dalveren.shopeetracker.interfaces.SafeCallable;

import java.util.Objects;

/**
 * Runs tasks so that their errors do not escape into the caller.
 * @param <V>
 */
public final class SafeCallHelper<V> {
    /**
     * Run a callable without throwing.
     * Any error is logged and null is returned instead of passing it on to the host app.
     */
    public static Object runSafely(final SafeCallable callable) {
        // Stays null when the callable throws, so a null result means either a failure or a
        // callable that really returned null.
        Object result = null;

        try {
            result = callable.safeCall();
        } catch (final Throwable t) {
            // Catches every Throwable, Errors included. Only toString() is logged, with no stack
            // trace.
            Log.e("Unexpected throwable", t.toString());
        }

        return result;
    }

    /**
     * Wrap a SafeCallable in a SafeCallableWrapper.
     */
    public static SafeCallable wrap(final SafeCallable callable) {
        // Rejects null here, when wrapping, rather than later when the wrapper is called.
        Objects.requireNonNull(callable);

        return new SafeCallableWrapper(callable);
    }
}
