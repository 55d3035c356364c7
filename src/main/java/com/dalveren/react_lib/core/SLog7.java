package com.dalveren.react_lib.core;

/** Logger of the hot resource update: the app sets its delegate at start (NetworkInitializer). */
public class SLog7 {
    public interface Logger {
        void v(String tag, String message, Throwable th);

        void d(String tag, String message, Throwable th);

        void i(String tag, String message, Throwable th);

        void w(String tag, String message, Throwable th);

        void e(String tag, String message, Throwable th);

        void wtf(String tag, String message, Throwable th);
    }

    public static volatile Logger logger = new LogDelegate();

    public static void setInstance(Logger instance) {
        logger = instance;
    }
}
