package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

/**
 * The first five methods take a tag. log takes a level in that position instead. ex is not marked
 * non-null.
 */
public interface Logger2 {
    void i(@NonNull String tag, @NonNull String message, Throwable ex);
    void d(@NonNull String tag, @NonNull String message, Throwable ex);
    void v(@NonNull String tag, @NonNull String message, Throwable ex);
    void e(@NonNull String tag, @NonNull String message, Throwable ex);
    void w(@NonNull String tag, @NonNull String message, Throwable ex);
    void log(@NonNull String level, @NonNull String message, Throwable ex);

    /** The app's log handler, the one AdapterCore holds (callers write Logger2.getLogHandler()). */
    static AppEnvAdapter getAppEnvHandler() {
        return AdapterCore.getAppEnvHandler();
    }

    static Logger13 getLogHandler() {
        return AdapterCore.getLogHandler();
    }

    /** The same log handler under the name the router and media helpers call. */
    static Logger13 getInstance() {
        return AdapterCore.getLogHandler();
    }

    /** The same log handler under the name the RN page optimizer calls. */
    static Logger13 getLogger() {
        return AdapterCore.getLogHandler();
    }

    /** The same log handler under the name the user RN modules and view managers call. */
    static Logger13 logger() {
        return AdapterCore.getLogHandler();
    }
}
