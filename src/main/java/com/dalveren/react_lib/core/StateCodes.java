/*
 * Integer status codes: none 0, active 1, paused 2.
 */
package com.dalveren.react_lib.core;

public class StateCodes {

    public static final int STATUS_NONE = 0;
    public static final int STATUS_ACTIVE = 1;
    public static final int STATUS_PAUSED = 2;
}
