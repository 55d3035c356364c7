/*
 * Implements Logger2 by passing the tag, message and throwable of each level-specific method
 * unchanged to the matching static Logger4 method, for example w to Logger4.warning. The generic
 * log method goes through LogHelper.logWarning and passes this adapter as its first argument.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

/**
 * Forwards log calls to {@link Logger4}.
 */
public class LogAdapter implements Logger2 {

    @Override
    public void v(@NonNull String tag, @NonNull String msg, @NonNull Throwable tr) {
        Logger4.verbose(tag, msg, tr);
    }

    @Override
    public void d(@NonNull String tag, @NonNull String msg, @NonNull Throwable tr) {
        Logger4.debug(tag, msg, tr);
    }

    @Override
    public void i(@NonNull String tag, @NonNull String msg, @NonNull Throwable tr) {
        Logger4.info(tag, msg, tr);
    }

    @Override
    public void w(@NonNull String tag, @NonNull String msg, @NonNull Throwable tr) {
        Logger4.warning(tag, msg, tr);
    }

    @Override
    public void e(@NonNull String tag, @NonNull String msg, @NonNull Throwable tr) {
        Logger4.error(tag, msg, tr);
    }

    @Override
    public void log(String tag, String msg, Throwable tr) {
        LogHelper.logWarning(this, tag, msg, tr);
    }
}
