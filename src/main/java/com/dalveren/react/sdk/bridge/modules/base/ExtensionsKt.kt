package com.dalveren.react.sdk.bridge.modules.base

import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.ixtefen.devalert.library.b

/**
 * Passes moduleName and e to b.ʻ first, then prints the stack trace only when e is non-null.
 */
fun ReactContextBaseJavaModule.handleThrowable(moduleName: String, e: Throwable?) {
    b.ʻ(moduleName, e)
    e?.printStackTrace()
}
