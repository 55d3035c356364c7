package com.dalveren.react_lib.core;

public class StateConstants3 {
    /**
     * Values run 1 to 4; declaration order is not numeric order.
     */
    public static final int STATE_FOUR = 4;
    public static final int STATE_ONE = 1;
    public static final int STATE_THREE = 3;
    public static final int STATE_TWO = 2;
}
