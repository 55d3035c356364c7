/*
 * Tracks screen density in one static field shared by all activities and ends the process when a
 * later activity reports a different density.
 */
package com.dalveren.bke.digitalbank.container.base.util;

import android.app.Activity;

import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.NativeCipher;

public class ConfigurationUtils {

    private static final String TAG = NativeCipher.applyKey("341918101F11020416031F191823021E1A04", "wvvvvvwvw");

    private static int sCurDensityDpi;

    /**
     * Remembers the first seen screen density and kills the process once the density differs from it.
     *
     * @param co_destroy_activity
     */
    public static void checkDensityChange(Activity co_destroy_activity) {
        if (co_destroy_activity == null) {
            return;
        }
        // Zero means no density has been recorded yet, so the first non-null activity stores its
        // value and returns without comparing. For example, a first call that sees 420 stores it;
        // a later call that sees 480 kills the process, while another 420 does nothing.
        if (sCurDensityDpi == 0) {
            sCurDensityDpi = co_destroy_activity.getResources().getConfiguration().densityDpi;
            return;
        }
        if (sCurDensityDpi != co_destroy_activity.getResources().getConfiguration().densityDpi) {
            AdapterCore.getLogHandler().d("ConfigurationUtils", "restartApp");
            // killProcess ends the current process at once, so no code after this call runs.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
