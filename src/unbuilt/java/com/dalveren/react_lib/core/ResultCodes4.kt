package com.dalveren.react_lib.core

/**
 * Result codes 0 to 3, each built once through MessageInfoUtils.code.
 */
object ResultCodes4 {

    val codeZero = MessageInfoUtils.code(0)
    val codeOne = MessageInfoUtils.code(1)
    val codeTwo = MessageInfoUtils.code(2)
    val codeThree = MessageInfoUtils.code(3)
}
