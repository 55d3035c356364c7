package com.dalveren.react_lib.core

/**
 * Checks if a network response is valid based on status code and error information.
 */
fun NetMetrics.isSuccessfulResponse(): Boolean {
  val isStatusZero = status.returnCode == "0"

  // An httpCode of 0 or below is ignored; otherwise 2xx and 3xx pass.
  val httpCodeValid = if (status.statusCode > 0) {
    status.statusCode in 200..399
  } else {
    true
  }

  val errorCodeValid = status.errorCode == 0

  return isStatusZero && httpCodeValid && errorCodeValid
}
