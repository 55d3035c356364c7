package com.dalveren.react_lib.core

object MessageInfoStore {
    /**
     * Type a record has before the recorder sets one: a rolling message.
     */
    val TYPE_JOB_QUEUE = ResultCodes4.CODE_MESSAGE_NOMARL
}
