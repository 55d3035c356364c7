/*
 * Either a Success carrying data or an Error with an optional exception, a numeric code (default
 * 0) and a message; Error extends ApiResult3<Nothing>, so covariance lets it stand in for any
 * result type.
 */
package com.dalveren.react_lib.core

sealed class ApiResult3<out R> {

  data class Success<out T : Any?>(
      val data: T
  ) : ApiResult3<T>()

  data class Error(val exception: Exception? = null,
      val errorCode: Int = 0,
      val errorMsg: String? = null
  ) : ApiResult3<Nothing>()
}
