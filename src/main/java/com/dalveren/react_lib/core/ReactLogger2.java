/*
 * Implements Logger8 by forwarding each call to the static Logger10 facade. The constructor plants
 * two delegating outputs, each wrapped in a filter that answers with the fixed loggable flag: one
 * built from AppContextProvider with the "SZ" tag, the other from Environment2 with the "SZ" tag
 * and build configuration from the given context. Apart from tag, every forwarding method catches
 * any Throwable and prints its stack trace, so a failure inside logging is not thrown back to the
 * caller.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ReactLogger2 implements Logger8 {
    public static final String LOG_TAG = "OrhanbutStrategy";

    public ReactLogger2(Context context, boolean loggable) {
        AppContextProvider appContextProvider = AppContextProvider.newBuilder()
                .showThreadInfo(false)
                .methodCount(0)
                .methodOffset(7)
                .tag("SZ")
                .build();
        Logger10.plant(new LogFilterStrategy(loggable, appContextProvider));
        Environment2 environment = Environment2.newBuilder()
                .tag("SZ")
                .buildConfig(new BuildConfigProvider(context))
                .build();
        Logger10.plant(new LogFilterAdapter(loggable, environment));
    }

    @Override
    public void debug(@NonNull String message, @Nullable Object... args) {
        // Throwable also covers Errors; each is printed and swallowed so the caller continues.
        try {
            Logger10.debug(message, args);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void log(int level, @Nullable String tag, @Nullable String message, @Nullable Throwable t) {
        try {
            Logger10.log(level, tag, message, t);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void logObject(@Nullable Object object) {
        try {
            Logger10.dump(object);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void error(@Nullable Throwable t, @NonNull String message, @Nullable Object... args) {
        try {
            Logger10.error(t, message, args);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Not guarded like the other methods: an exception from Logger10.tag reaches the caller. The
     * tagged logger is returned wrapped in SafeLogger.
     */
    @Override
    public AbstractLogger tag(@Nullable String s) {
        return new SafeLogger(Logger10.tag(s));
    }

    @Override
    public void info(@NonNull String message, @Nullable Object... args) {
        try {
            Logger10.info(message, args);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void trace(@NonNull String message, @Nullable Object... args) {
        try {
            Logger10.wtf(message, args);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void fatal(@NonNull String s, @Nullable Object... objects) {
        try {
            Logger10.info(s, objects);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPrefix(@Nullable String prefix) {
        try {
            // The prefix becomes Logger10's tag through setTag; setSuffix goes to setTagName
            // instead.
            Logger10.setTag(prefix);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void setSuffix(@Nullable String suffix) {
        try {
            Logger10.setTagName(suffix);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void verbose(@NonNull String message, @Nullable Object... args) {
        try {
            Logger10.verbose(message, args);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void warn(@NonNull String message, @Nullable Object... args) {
        try {
            Logger10.warn(message, args);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * isLoggable ignores priority and tag and returns the flag given at construction. The
     * one-argument constructor calls the parent's no-argument constructor and passes no delegate.
     */
    public static class LogFilterStrategy extends DelegatingLogger {
        public boolean loggable;

        public LogFilterStrategy(boolean loggable) {
            this.loggable = loggable;
        }

        public LogFilterStrategy(boolean loggable, @NonNull Logger3 logger) {
            super(logger);
            this.loggable = loggable;
        }

        @Override
        public boolean isLoggable(int priority, @Nullable String tag) {
            return loggable;
        }
    }

    /**
     * Same fixed-flag filter as LogFilterStrategy, on DelegatingLogger2; the constructor uses it
     * for the Environment2 output.
     */
    public static class LogFilterAdapter extends DelegatingLogger2 {
        public boolean loggable;

        public LogFilterAdapter(boolean loggable) {
            this.loggable = loggable;
        }

        public LogFilterAdapter(boolean loggable, @NonNull Logger3 logger) {
            super(logger);
            this.loggable = loggable;
        }

        @Override
        public boolean isLoggable(int priority, @Nullable String tag) {
            return loggable;
        }
    }

}
