package com.dalveren.react_lib.core

import com.dalveren.apm.base.ApmGlobal

object ApmErrorReporter {
  const val TAG = "ApmError"

  fun report(throwable: Throwable) {
    // Once APM is initialized, the throwable is logged and is not rethrown to the caller.
    if (ApmGlobal.isInitialized) {
      ApmLogger.logErrorWithThrowable(TAG, throwable)
      return
    }
    ApmLogger.logErrorWithThrowable(TAG, throwable)
  }

  fun reportIllegalArgument(msg: String) {
    report(IllegalArgumentException(msg))
  }

  fun reportRuntime(msg: String) {
    report(RuntimeException(msg))
  }

  fun reportIllegalState(msg: String) {
    report(IllegalStateException(msg))
  }
}
