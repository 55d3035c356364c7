/*
 * Callback that reports whether something has been switched on or off.
 */
package com.dalveren.shpssdk.callback;

public interface ToggleCallback {
    void onToggle(boolean enabled);
}
