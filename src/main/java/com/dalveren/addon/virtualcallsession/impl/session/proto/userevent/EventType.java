/*
 * Enumerates client-side user events (network quality, abnormal exit, room-join failure, mute,
 * foreground and background changes), each with an integer code from getValue. Codes 6 and 8 are
 * not used, so ordinal() and the code diverge from FUSING_SWITCH on; convert through getValue, not
 * by position.
 */
package com.dalveren.addon.virtualcallsession.impl.session.proto.userevent;

public enum EventType {
    /**
     * 网络状态差
     */
    NETWORK_UNSTABLE(1),

    /**
     * 用户异常退出
     */
    USER_ABNORMAL_EXIT(2),

    /**
     * 加入房间失败
     */
    USER_JOIN_ROOM_FAIL(3),

    /**
     * 异常退出后恢复
     */
    USER_ABNORMAL_EXIT_RECOVER(4),

    /**
     * 网络状态恢复
     */
    NETWORK_UNSTABLE_RECOVER(5),

    /**
     * 熔断开关
     */
    FUSING_SWITCH(7),

    /**
     * 取消静音（开麦）
     */
    USER_UNMUTE(9),

    /**
     * 客户端回到后台
     */
    APP_RUNNING_BACKGROUND(10),

    /**
     * 客户端回到前台
     */
    APP_RUNNING_FRONTEND(11);

    private final int value;

    EventType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
