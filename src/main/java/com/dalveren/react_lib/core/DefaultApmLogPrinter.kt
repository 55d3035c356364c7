package com.dalveren.react_lib.core

import android.util.Log

/**
 * The printer ApmLogger starts with: each line goes to android.util.Log.
 */
object DefaultApmLogPrinter : ApmLogPrinter {
    override fun v(tag: String, msg: String) {
        Log.v(tag, msg)
    }

    override fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    override fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    override fun w(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    override fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
