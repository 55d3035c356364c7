/*
 * Holds one process-wide on/off switch in a static field, which starts as false.
 */
package com.dalveren.react_lib.core;

@Deprecated
public class GlobalFlag {
    public static boolean enabled;

    public GlobalFlag() {
    }

    public static void setEnabled(boolean e) {
        enabled = e;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
