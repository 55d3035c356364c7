/*
 * Callback contract that reports either an error message, which may be null, or a cancellation.
 */
package com.dalveren.react_lib.core

interface ErrorCallback {
  fun onError(message: String?)
  fun onCancel()
}
