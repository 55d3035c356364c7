/*
 * Callback that reports a change as a pair of ints, a type and a number.
 */
package com.dalveren.react_lib.core;

public interface IntPairListener {
    void onRangeChanged(int type, int number);
}
