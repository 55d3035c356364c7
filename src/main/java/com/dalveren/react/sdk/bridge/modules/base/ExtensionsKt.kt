package com.dalveren.react.sdk.bridge.modules.base

import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.ixtefen.devalert.library.DevAlert

/**
 * Passes moduleName and e to DevAlert.reportException first, then prints the stack trace only when
 * e is non-null.
 */
fun ReactContextBaseJavaModule.handleThrowable(moduleName: String, e: Throwable?) {
    DevAlert.reportException(moduleName, e)
    e?.printStackTrace()
}
