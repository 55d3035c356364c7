/*
 * Static logging facade that forwards every call to a replaceable Logger6 delegate, which is a
 * LogcatLogger by default. The static names do not map one-to-one onto the delegate methods they
 * reach: debug calls verbose, verbose calls debug, info calls fatal, warn calls info, wtf calls
 * trace, setTagName calls wtf, plant calls addAdapter and uproot calls flush. Check the target
 * before changing a call site.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class Logger10 {
    /**
     * Priority numbers match the android.util.Log levels, from VERBOSE 2 to ASSERT 7, for use with
     * log().
     */
    public static final int VERBOSE = 2;
    public static final int DEBUG = 3;
    public static final int INFO = 4;
    public static final int WARN = 5;
    public static final int ERROR = 6;
    public static final int ASSERT = 7;
    @NonNull
    public static Logger6 delegate = new LogcatLogger();

    public static void error(@Nullable Throwable t, @NonNull String message, @Nullable Object... args) {
        delegate.error(t, message, args);
    }

    public static void debug(@NonNull String message, @Nullable Object... args) {
        delegate.verbose(message, args);
    }

    public static void setTagName(@Nullable String tag) {
        delegate.wtf(tag);
    }

    public static Logger6 tag(@Nullable String tag) {
        return delegate.withTag(tag);
    }

    public static void info(@NonNull String message, @Nullable Object... args) {
        delegate.fatal(message, args);
    }

    public static void warn(@NonNull String message, @Nullable Object... args) {
        delegate.info(message, args);
    }

    public static void wtf(@NonNull String message, @Nullable Object... args) {
        delegate.trace(message, args);
    }

    public static void plant(@NonNull LogSink tree) {
        delegate.addAdapter(NullChecks.checkNotNull(tree));
    }

    public static void uproot() {
        delegate.flush();
    }

    public static void setTag(@Nullable String tag) {
        delegate.setTag(tag);
    }

    public static void dump(@Nullable Object object) {
        delegate.json(object);
    }

    public static void verbose(@NonNull String message, @Nullable Object... args) {
        delegate.debug(message, args);
    }

    public static void log(int priority, @Nullable String tag, @Nullable String h, @Nullable Throwable t) {
        delegate.log(priority, tag, h, t);
    }

    public static void setDelegate(@NonNull Logger6 delegate) {
        // The new delegate goes through NullChecks.checkNotNull before it is stored.
        Logger10.delegate = NullChecks.checkNotNull(delegate);
    }

    public static void print(@NonNull String message, @Nullable Object... args) {
        // Same delegate call as error(), but with no throwable attached.
        delegate.error(null, message, args);
    }
}
