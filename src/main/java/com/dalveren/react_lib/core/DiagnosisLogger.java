package com.dalveren.react_lib.core;

/** Log of the network diagnosis: its results, the thread a report came back on, node errors. */
public class DiagnosisLogger {
    public static final String TAG = "NetDiagnosis";

    public static void log(String msg) {
        AdapterCore.getLogHandler().d(TAG, msg);
    }

    public static void logThreadName(String name) {
        AdapterCore.getLogHandler().d(TAG, "report callback on thread " + name);
    }

    public static void debug(String tag, String msg) {
        AdapterCore.getLogHandler().d(tag, msg);
    }

    public static void error(String msg) {
        AdapterCore.getLogHandler().e(TAG, msg);
    }
}
