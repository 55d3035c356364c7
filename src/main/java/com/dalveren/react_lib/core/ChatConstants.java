/*
 * Three integer mode constants with the values 0, 1 and 2.
 */
package com.dalveren.react_lib.core;

public class ChatConstants {

    public static final int MODE_DEFAULT = 0;
    public static final int MODE_ALT = 1;
    public static final int MODE_THIRD = 2;
}
