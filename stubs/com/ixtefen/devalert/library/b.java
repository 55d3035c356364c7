// Stand-in for the dev-alert library's (not served) alert entry point: errors go to the log.
package com.ixtefen.devalert.library;

import android.util.Log;

public class b {
    public static void ʻ(String tag, Throwable e) {
        Log.e(tag, "dev alert", e);
    }

    public static void ˏ(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void ʼ(String tag, String msg) {
        Log.e(tag, msg);
    }

    // init(app, debug): alerts only log, so there is nothing to set up
    public static void ˋ(android.app.Application app, boolean debug) {
    }
}
