package com.dalveren.react_lib.core

/** Error body of a DEM server reply. */
class ErrorResponse(private val code: Int = 0, private val message: String? = null) {
    fun code() = code
    fun message() = message
}
