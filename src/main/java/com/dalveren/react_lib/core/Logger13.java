package com.dalveren.react_lib.core;

/**
 * The log handler that AdapterCore hands out: level methods by tag, plus the timing, flag and
 * log-upload helpers of the app's log sink.
 */
public interface Logger13 {
    /**
     * This is evaluated once when the interface is initialized, so every implementation sees the
     * same value.
     */
    String TAG = createTag();

    /** Progress of a log upload task. */
    interface TaskCallback {
        void start(String taskName);

        void success(String taskName);

        void failed(String taskName);
    }

    void d(String tag, String message);
    void e(String tag, String message);
    void i(String tag, String message);
    void v(String tag, String message);
    void w(String tag, String message);

    /** Without an own sink this is an error-level line. */
    default void log(String tag, String message) {
        e(tag, message);
    }

    default void wtf(String tag, String msg) {
        e(tag, msg);
    }

    /** The long names of the level methods, as the RN modules and views call them. */
    default void debug(String tag, String message, Object... args) {
        d(tag, message, args);
    }

    default void info(String tag, String message, Object... args) {
        i(tag, message, args);
    }

    default void warn(String tag, String message, Object... args) {
        w(tag, message, args);
    }

    default void error(String tag, String message, Object... args) {
        e(tag, message, args);
    }

    void logFlag(String tag, String message, boolean flag);
    void d(String tag, String message, Throwable throwable);
    void e(String tag, String message, Throwable throwable);
    void i(String tag, String message, Throwable throwable);
    void v(String tag, String message, Throwable throwable);
    void w(String tag, String message, Throwable throwable);
    void d(String tag, String message, Object... args);
    void e(String tag, String message, Object... args);
    void i(String tag, String message, Object... args);
    void w(String tag, String message, Object... args);
    void logTiming(String tag, long begin, long end, boolean flush);
    void formatDebug(String tag, String messageFormat, Object... args);
    void formatInfo(String tag, String messageFormat, Object... args);
    void logBoolean(String tag, String message, boolean flag);
    void logWithFlag(String tag, String message, Throwable throwable, boolean flag);
    void logTask(String xlogPrefix, TaskCallback callback);
    String format(String format, Object... args);
    void exception(String tag, String message, Throwable throwable);
    void logPair(String tag, String content);
    void logState(String parameter, boolean flag);
    void logDuration(String parameter, long begin, long end);
    void setEnabled(boolean enabled);
    void logConditional(boolean flag, String tag, String format, Object... args);
    void logMessage(String msg);
    default void reportSecurityEvent(String event) {  }

    /**
     * A static interface method cannot be overridden by implementations, so TAG cannot vary per
     * logger.
     */
    static String createTag() {
        return "x54";
    }
}
