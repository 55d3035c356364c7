/*
 * Groups six named integer constants; each name spells out its own value.
 */
package com.dalveren.react_lib.core;

public class ResultCodes {
    public static final int CODE_4 = 4;

    public static final int CODE_3 = 3;
    public static final int CODE_110 = 110;
    public static final int CODE_159 = 159;
    public static final int CODE_100 = 100;
    public static final int CODE_101 = 101;

}
