/*
 * Helpers that keep failures from escaping. runSafely catches any Throwable from safeRun, Errors
 * included, and only logs it through android.util.Log, with "Unexpected throwable" as the tag.
 * toSafeRunnable adapts a plain Runnable through SafeRunnableWrapper2.
 */
package com.dalveren.react_lib.core;

import android.util.Log;

import com.dalveren.shopeetracker.interfaces.SafeRunnable;

import java.util.Objects;

public final class SafeRunnables {
    public static void runSafely(SafeRunnable runnable) {
        try {
            runnable.safeRun();
        } catch (Throwable exception) {
            Log.e("Unexpected throwable", exception.toString());
        }
    }

    public static SafeRunnable toSafeRunnable(Runnable runnable) {
        // A null runnable fails here with NullPointerException rather than later inside the
        // wrapper.
        Objects.requireNonNull(runnable);
        return new SafeRunnableWrapper2(runnable);
    }
}
