// Stand-in for the dev-alert library's (not served) alert entry point: errors go to the log.
package com.ixtefen.devalert.library;

import android.util.Log;

public class DevAlert {
    public static void reportException(String tag, Throwable e) {
        Log.e(tag, "dev alert", e);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    // Alerts only log, so there is nothing to set up
    public static void init(android.app.Application app, boolean debug) {
    }
}
