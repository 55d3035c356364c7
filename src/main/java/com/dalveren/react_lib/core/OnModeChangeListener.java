/*
 * Callback told the new mode after a change; the interface defines the two mode values 1 and 2.
 */
package com.dalveren.react_lib.core;

public interface OnModeChangeListener {
    int MODE_FIRST = 1;
    int MODE_SECOND = 2;

    void onModeChanged(int mode);
}
