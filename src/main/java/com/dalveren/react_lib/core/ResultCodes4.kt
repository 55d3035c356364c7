/*
 * Builds four codes from MessageInfoUtils.code with arguments 0 to 3 and exposes them again under
 * record-type names.
 */
package com.dalveren.react_lib.core

object ResultCodes4 {

    val codeZero = MessageInfoUtils.code(0)
    val codeOne = MessageInfoUtils.code(1)
    val codeTwo = MessageInfoUtils.code(2)
    val codeThree = MessageInfoUtils.code(3)

    // The record types the looper recorder writes.
    val CODE_IDLE = codeZero
    val CODE_MESSAGE = codeOne
    val CODE_CREATE_ACT_RESUME = codeTwo
    val CODE_MESSAGE_NOMARL = codeThree
}
