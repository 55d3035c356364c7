/*
 * Three int mode codes, 0 to 2, with no behavior.
 */
package com.dalveren.react_lib.core;

public class ModeConstants2 {
    public static final int MODE_NONE = 0;
    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;
}
