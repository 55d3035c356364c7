/*
 * Grades a ping outcome in four levels from unreachable to smooth, each with a readable label from
 * getResult, such as "Weak Network".
 */
package com.dalveren.bke.lib.netdiagnosis.core.model.data;

public enum PingResult {
    UNREACHABLE("UnReachable"),
    WEAK("Weak Network"),
    UNSTABLE("Unstable Network"),
    SMOOTH("Smooth Network");

    private final String mResult;

    PingResult(String result) {
        mResult = result;
    }

    public String getResult() {
        return mResult;
    }
}
