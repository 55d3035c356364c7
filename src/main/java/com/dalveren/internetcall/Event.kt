package com.dalveren.internetcall

enum class Event(val value: Int) {
    /** 初始化成功. */
    INIT_OK(0),

    /** 初始化失败. */
    INIT_FAILED(1),

    /** 加入成功. */
    JOIN_OK(2),

    /** 加入失败. */
    JOIN_FAILED(3),

    /** 离开当前房间. */
    LEAVED_ONE(4),

    /** 离开所有房间. */
    LEAVED_ALL(5),

    /** 麦上的主播暂离. */
    PAUSED(6),

    /** 麦上的主播复麦. */
    RESUMED(7),

    /** 主播接受上麦请求成功. */
    SPEAK_SUCCESS(8),

    /** 上麦请求失败. */
    SPEAK_FAILED(9),

    /** 该事件表示 Internet Call SDK 与服务器正在重新连接. */
    RECONNECTING(10),

    /** 该事件表示 Internet Call SDK 与服务器重新连接成功. */
    RECONNECTED(11),
    LOCAL_MIC_ON(29),
    LOCAL_MIC_OFF(30),
    LOCAL_SPEAKER_ON(31),
    LOCAL_SPEAKER_OFF(32),

    UNKNOWN(1000);

    companion object {
        /**
         * Any code with no matching entry, including gaps between listed values, maps to UNKNOWN
         * rather than throwing.
         */
        fun fromValue(value: Int) =
            values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}
