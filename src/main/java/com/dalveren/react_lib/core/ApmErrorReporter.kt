package com.dalveren.react_lib.core

import com.dalveren.apm.base.ApmGlobal

object ApmErrorReporter {
  const val TAG = "ApmError"

  fun report(throwable: Throwable) {
    // Once APM is initialized, the throwable is rethrown to the caller and is not logged.
    if (ApmGlobal.isInitialized) {
      throw throwable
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
