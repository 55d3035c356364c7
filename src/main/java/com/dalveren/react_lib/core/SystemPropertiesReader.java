package com.dalveren.react_lib.core;

import java.lang.reflect.Method;

/** Reads android.os.SystemProperties through reflection. */
public class SystemPropertiesReader {
    public static Method getMethod;

    public static synchronized void init() {
        if (getMethod != null) {
            return;
        }
        try {
            getMethod = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
        } catch (Throwable e) {
            DiagnosisLogger.log("SystemProperties unavailable " + e);
        }
    }

    public static String get(String key, String def) {
        if (getMethod == null) {
            return def;
        }
        try {
            return (String) getMethod.invoke(null, key, def);
        } catch (Throwable e) {
            return def;
        }
    }
}
