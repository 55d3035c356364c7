/*
 * Builds a Handler on the receiver Looper, asynchronous when requested and possible, otherwise an
 * ordinary one.
 */
package com.dalveren.react_lib.core

import android.os.Build
import android.os.Handler
import android.os.Looper

fun Looper.createHandler(async: Boolean): Handler {
    return if (async && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        Handler.createAsync(this)
    } else if (async) try {
        val defaultConstructor =
            Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
        defaultConstructor.newInstance(this, null, true)
    } catch (e: NoSuchMethodException) {
        // fallback
        Handler(this)
    } else {
        Handler(this)
    }
}
