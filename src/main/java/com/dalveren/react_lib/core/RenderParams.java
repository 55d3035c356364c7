/*
 * A plain mutable holder of render settings: an enabled flag, edge bounds, visibility, size, a
 * from/to value pair and an array of colour ints, plus four mode constants numbered 0 to 3.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.ColorInt;

public class RenderParams {

    public static final int MODE_NONE = 0;
    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;
    public static final int MODE_THIRD = 3;

    public boolean enabled;
    public int left;
    public int top;
    public int right;
    public int bottom;
    public boolean visible;
    public int width;
    public int height;
    public int fromValue;
    public int toValue;

    @ColorInt
    public int[] colors;

}
