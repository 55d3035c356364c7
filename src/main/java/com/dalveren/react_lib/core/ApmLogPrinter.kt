package com.dalveren.react_lib.core

/**
 * Where ApmLogger sends each formatted line, one method a level.
 */
interface ApmLogPrinter {
    fun v(tag: String, msg: String)

    fun d(tag: String, msg: String)

    fun i(tag: String, msg: String)

    fun w(tag: String, msg: String)

    fun e(tag: String, msg: String)
}
