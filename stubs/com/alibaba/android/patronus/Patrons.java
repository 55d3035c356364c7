/*
 * Stand-in for Patrons, a native library that resizes the VM heap region of 32-bit processes
 * (not served here, and native code cannot load on the JVM). init reports that the native
 * part is unavailable; nothing is changed. Called members only.
 */
package com.alibaba.android.patronus;

import android.content.Context;

public class Patrons {

    /** Result of init when the native library is not present. */
    public static final int ERROR_NATIVE_UNAVAILABLE = -1;

    public static class PatronsConfig {
    }

    public static int init(Context context, PatronsConfig config) {
        return ERROR_NATIVE_UNAVAILABLE;
    }
}
