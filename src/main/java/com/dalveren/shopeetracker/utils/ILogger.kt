/*
 * Logging contract with debug, error, info and warning calls, each taking a tag plus a plain
 * message or a format string with arguments.
 */
package com.dalveren.shopeetracker.utils

interface ILogger {
    fun d(tag: String, msg: String)
    fun d(tag: String, format: String, vararg formatMsg: Any)
    fun e(tag: String, msg: String)
    fun e(tag: String, format: String, vararg formatMsg: Any)
    fun i(tag: String, msg: String)
    fun i(tag: String, format: String, vararg formatMsg: Any)
    fun w(tag: String, msg: String)
    fun w(tag: String, format: String, vararg formatMsg: Any)
    fun e(tag: String, msg: String, throwable: Throwable?)
}
