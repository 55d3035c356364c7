package com.dalveren.react_lib.core;

/**
 * Utility class that helps with {@link Throwable}s.
 */
public final class ThrowableUtils2 {

    /**
     * @see ThrowableHolder#getThrowable()
     */
    public static Throwable getThrowable(ThrowableHolder delayError) {
        // A null holder throws NullPointerException here.
        return delayError.getThrowable();
    }
}
