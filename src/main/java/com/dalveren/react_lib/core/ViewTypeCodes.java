/*
 * Fifteen int constants, CODE_1 through CODE_15, each equal to its suffix, so the values run 1 to
 * 15 with no gaps or repeats.
 */
package com.dalveren.react_lib.core;

public interface ViewTypeCodes {
    int CODE_1 = 1;
    int CODE_2 = 2;
    int CODE_3 = 3;
    int CODE_4 = 4;
    int CODE_5 = 5;
    int CODE_6 = 6;
    int CODE_7 = 7;
    int CODE_8 = 8;
    int CODE_9 = 9;
    int CODE_10 = 10;
    int CODE_11 = 11;
    int CODE_12 = 12;
    int CODE_13 = 13;
    int CODE_14 = 14;
    int CODE_15 = 15;
}
