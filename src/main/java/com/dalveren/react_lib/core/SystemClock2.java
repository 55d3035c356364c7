/*
 * Supplies the current wall-clock time in epoch milliseconds for Clock2.
 */
package com.dalveren.react_lib.core;

public class SystemClock2 implements Clock2 {
    @Override
    public long getTime() {
        return System.currentTimeMillis();
    }
}
