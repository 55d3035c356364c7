package com.dalveren.react_lib.core;

/**
 * AdapterCore's fallback crash handler while none is adapted: the counts are only logged.
 */
public class DefaultCrashHandler implements IntPairListener {
    @Override
    public void onRangeChanged(int type, int number) {
        AdapterCore.getLogHandler().d("DefaultCrashHandler", "crash count " + type + ": " + number);
    }
}
