/*
 * Records wall-clock times of an OkHttp request's end and of its response headers' start, in one
 * shared object.
 */
package com.dalveren.react_lib.core

import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Request

/**
 * EventListener to track network timing for performance measurement.
 */
object NetworkTimingListener : EventListener() {
  /**
   * Stays -1 until set; a request body's end overwrites the headers' end time.
   */
  var requestEndMillis: Long = -1L
  var responseStartMillis: Long = -1L

  override fun requestHeadersEnd(call: Call, request: Request) {
    requestEndMillis = System.currentTimeMillis()
  }

  override fun requestBodyEnd(call: Call, byteCount: Long) {
    requestEndMillis = System.currentTimeMillis()
  }

  override fun responseHeadersStart(call: Call) {
    responseStartMillis = System.currentTimeMillis()
  }
}
