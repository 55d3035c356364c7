/*
 * Pairs an integer error code with optional extra text, which defaults to null.
 */
package com.dalveren.react_lib.core

data class ResultCode(
    val errorCode: Int,
    val extraInfo: String? = null
)
