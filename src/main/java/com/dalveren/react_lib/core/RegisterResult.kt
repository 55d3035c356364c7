/*
 * Error-code result; because this is a data class, RegisterResult(0) equals SUCCESS, since
 * equality compares all three fields.
 */
package com.dalveren.react_lib.core

data class RegisterResult(
    val error: Int,
    val errorMessage: String? = null,
    val throwable: Throwable? = null
) {
    companion object {
        val SUCCESS = RegisterResult(0)
        val FAILED = RegisterResult(1)
        val INVALID = RegisterResult(2)
    }
}
