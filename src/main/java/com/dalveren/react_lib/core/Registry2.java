/*
 * Keeps a shared CancellableQuery, initially a SqliteCursorFactory, plus a run of int codes from
 * one through eighteen.
 */
package com.dalveren.react_lib.core;

public class Registry2 {
    /**
     * This field is public and non-final, so any caller may replace it. getInstance returns
     * whatever is assigned at the moment of the call.
     */
    public static CancellableQuery instance = new SqliteCursorFactory();

    /**
     * Each CODE_n equals n.
     */
    public static final int CODE_1 = 1;
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;
    public static final int CODE_4 = 4;
    public static final int CODE_5 = 5;
    public static final int CODE_6 = 6;
    public static final int CODE_7 = 7;
    public static final int CODE_8 = 8;
    public static final int CODE_9 = 9;
    public static final int CODE_10 = 10;
    public static final int CODE_11 = 11;
    public static final int CODE_12 = 12;
    public static final int CODE_13 = 13;
    public static final int CODE_14 = 14;
    public static final int CODE_15 = 15;
    public static final int CODE_16 = 16;
    public static final int CODE_17 = 17;
    public static final int CODE_18 = 18;

    public static CancellableQuery getInstance() {
        return instance;
    }
}
