package com.dalveren.react_lib.core

/**
 * Result of a server call: code 0 is success; data is the answer's payload, errorMessage the
 * server's or the client's reason for a failure.
 */
data class ApiResult<T>(
    val code: Int,
    val data: T? = null,
    val errorMessage: String? = null,
) {
    val isSuccess: Boolean
        get() = code == 0
}
