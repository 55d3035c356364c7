/*
 * Enumerates a user's states within a call session, adding an on-hold state; its END and MISSED
 * codes (6, 7) differ from SessionStatus's (7, 8), so codes must not be mixed.
 */
package com.dalveren.addon.virtualcallsession.impl.session;

public enum UserSessionStatus {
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
     * 保持
     */
    ONHOLD(5),

    /**
     * 已结束
     */
    END(6),

    /**
     * 未接通
     */
    MISSED(7);

    private final int value;

    UserSessionStatus(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
