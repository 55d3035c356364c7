/*
 * Holds one mutable int mode; the constructor stores any value, not only the two constants.
 */
package com.dalveren.react_lib.core;

public class ModeHolder {
    public static final int MODE_PRIMARY = 1;
    public static final int MODE_SECONDARY = 2;

    public int mode;

    public ModeHolder(int mode) {
        this.mode = mode;
    }
}
