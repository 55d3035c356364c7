/*
 * Outcome of InternetCallProvider.obtain: shared call or error code.
 */
package com.dalveren.internetcall.model

sealed class InternetCallObtainResult {
    class Success(val data: InternetCall) : InternetCallObtainResult()

    class Error(val errorCode: Int) : InternetCallObtainResult()
}
