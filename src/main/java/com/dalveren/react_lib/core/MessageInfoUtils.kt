package com.dalveren.react_lib.core

/**
 * Message type codes of the looper records: 0 aggregated short messages, 1 time-consuming
 * message, 2 system (ActivityThread) message, 3 rolling message.
 */
object MessageInfoUtils {

    fun code(value: Int): Int = value

    fun isSameType(type: Int, code: Int): Boolean = type == code

    fun isSameMessageType(type: Int, other: Int): Boolean = type == other

    fun messageTypeHash(type: Int): Int = type

    fun typeName(type: Int): String = when (type) {
        ResultCodes4.CODE_IDLE -> "IDLE"
        ResultCodes4.CODE_MESSAGE -> "MESSAGE"
        ResultCodes4.CODE_CREATE_ACT_RESUME -> "SYSTEM"
        ResultCodes4.CODE_MESSAGE_NOMARL -> "ROLLING"
        else -> type.toString()
    }
}
