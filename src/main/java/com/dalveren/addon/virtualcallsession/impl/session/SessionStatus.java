/*
 * Enumerates call-session states, each carrying a fixed integer code read through getValue; codes
 * jump from 4 to 7, so ordinal() and the code differ for END and MISSED.
 */
package com.dalveren.addon.virtualcallsession.impl.session;

public enum SessionStatus {
    /**
     * 转接、接待中
     */
    DEFLECTED(1),

    /**
     * 排队中
     */
    QUEUING(2),

    /**
     * 联络中
     */
    CONTACTING(3),

    /**
     * 互联中
     */
    CONNECTED(4),

    /**
     * 已结束
     */
    END(7),
    /**
     * 未接通
     */
    MISSED(8);

    private final int value;

    SessionStatus(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
