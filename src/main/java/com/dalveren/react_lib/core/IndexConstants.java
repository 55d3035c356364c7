/*
 * Declares twelve int constants, ITEM_0 through ITEM_11, each equal to its own number.
 */
package com.dalveren.react_lib.core;

public @interface IndexConstants {
    int ITEM_0 = 0;
    int ITEM_1 = 1;
    int ITEM_2 = 2;
    int ITEM_3 = 3;
    int ITEM_4 = 4;
    int ITEM_5 = 5;
    int ITEM_6 = 6;
    int ITEM_7 = 7;
    int ITEM_8 = 8;
    int ITEM_9 = 9;
    int ITEM_10 = 10;
    int ITEM_11 = 11;
}
