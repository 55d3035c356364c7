// Stand-in for the dev-alert library's (not served) alert entry point: errors go to the log.
package com.ixtefen.devalert.library;

import android.util.Log;

public class b {
    public static void ʻ(String tag, Throwable e) {
        Log.e(tag, "dev alert", e);
    }
}
