package com.dalveren.react_lib.core

/**
 * Checks if a network response is valid based on status code and error information.
 */
fun NetMetrics.isSuccessfulResponse(): Boolean {
  val isStatusZero = status.code == 0

  // An httpCode of 0 or below is ignored; otherwise 2xx and 3xx pass.
  val httpCodeValid = if (status.httpCode > 0) {
    status.httpCode in 200..399
  } else {
    true
  }

  val errorCodeValid = status.errorCode.isNullOrBlank() || status.errorCode == "0"

  return isStatusZero && httpCodeValid && errorCodeValid
}
