/*
 * API outcome: Success holds an Int code; Failed holds a ResultCode.
 */
package com.dalveren.react_lib.core

import com.dalveren.internetcall.model.ResultCode

sealed class ApiResult2 {
    data class Success(val code: Int) : ApiResult2()

    data class Failed(val resultCode: ResultCode) : ApiResult2()
}
