/*
 * Integer constants for modes one to eight, each equal to its own number, so together they cover 1
 * through 8 without gaps.
 */
package com.dalveren.react_lib.core;

public class ModeConstants3 {
    public static final int MODE_EIGHT = 8;
    public static final int MODE_FIVE = 5;
    public static final int MODE_FOUR = 4;
    public static final int MODE_ONE = 1;
    public static final int MODE_SEVEN = 7;
    public static final int MODE_SIX = 6;
    public static final int MODE_THREE = 3;
    public static final int MODE_TWO = 2;
}
