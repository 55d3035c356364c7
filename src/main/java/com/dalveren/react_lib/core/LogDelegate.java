/*
 * Adapts SLog7.Logger to Logger4 by forwarding each level call, with its tag, message and
 * throwable unchanged, to the matching Logger4 method. Verbose, debug, info, warn, error and wtf
 * map one to one.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

public class LogDelegate implements SLog7.Logger {
    @Override
    public void v(@NonNull String tag, @NonNull String message, Throwable th) {
        Logger4.verbose(tag, message, th);
    }

    @Override
    public void d(@NonNull String tag, @NonNull String message, Throwable th) {
        Logger4.debug(tag, message, th);
    }

    @Override
    public void i(@NonNull String tag, @NonNull String message, Throwable th) {
        Logger4.info(tag, message, th);
    }

    @Override
    public void w(@NonNull String tag, @NonNull String message, Throwable th) {
        Logger4.warn(tag, message, th);
    }

    @Override
    public void e(@NonNull String tag, @NonNull String message, Throwable th) {
        Logger4.error(tag, message, th);
    }

    @Override
    public void wtf(@NonNull String tag, @NonNull String message, Throwable th) {
        // wtf goes to Logger4.wtf and not to error, so its separate severity is kept.
        Logger4.wtf(tag, message, th);
    }
}
