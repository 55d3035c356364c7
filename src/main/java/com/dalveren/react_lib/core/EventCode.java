/*
 * Defines integer event code constants and wraps one code in a holder that getCode reads back.
 */
package com.dalveren.react_lib.core;

public class EventCode {

    /**
     * Values run 1–13, 20–32 and 40–45, so numbers such as 14 or 33 have no constant here.
     */
    public static final int EVENT_1 = 1;
    public static final int EVENT_2 = 2;
    public static final int EVENT_3 = 3;
    public static final int EVENT_4 = 4;
    public static final int EVENT_5 = 5;
    public static final int EVENT_6 = 6;
    public static final int EVENT_7 = 7;
    public static final int EVENT_8 = 8;
    public static final int EVENT_9 = 9;
    public static final int EVENT_10 = 10;
    public static final int EVENT_11 = 11;
    public static final int EVENT_12 = 12;
    public static final int EVENT_13 = 13;
    public static final int EVENT_20 = 20;
    public static final int EVENT_21 = 21;
    public static final int EVENT_22 = 22;
    public static final int EVENT_23 = 23;
    public static final int EVENT_24 = 24;
    public static final int EVENT_25 = 25;
    public static final int EVENT_26 = 26;
    public static final int EVENT_27 = 27;
    public static final int EVENT_28 = 28;
    public static final int EVENT_29 = 29;
    public static final int EVENT_30 = 30;
    public static final int EVENT_31 = 31;
    public static final int EVENT_32 = 32;
    public static final int EVENT_40 = 40;
    public static final int EVENT_41 = 41;
    public static final int EVENT_42 = 42;
    public static final int EVENT_43 = 43;
    public static final int EVENT_44 = 44;
    public static final int EVENT_45 = 45;

    /**
     * Public and non-final, so it can change after construction; getCode returns whatever it holds
     * at the time of the call.
     */
    public int code;

    /**
     * Takes any int without checking it against the constants above, so new EventCode(99) is
     * accepted.
     */
    public EventCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
