/*
 * Logger that discards every call at every level, including the format variants; LogNoop returns a
 * fresh one from logger().
 */
package com.dalveren.apm.base.api.log

import com.dalveren.react_lib.core.Logger

class NoopLogger: Logger {
    override fun d(tag: String, msg: String) {}

    override fun e(tag: String, msg: String) {}

    /**
     * The throwable is ignored as well, so nothing about it is printed or rethrown.
     */
    override fun e(tag: String, msg: String, throwable: Throwable?) {}

    override fun w(tag: String, msg: String) {}

    override fun i(tag: String, msg: String) {}

    override fun v(tag: String, msg: String) {}

    /**
     * The format string is never applied to its arguments, so a format that does not match its
     * arguments raises no error here.
     */
    override fun dFormat(tag: String, format: String, vararg formatMsg: Any?) {}

    override fun eFormat(tag: String, format: String, vararg formatMsg: Any?) {}

    override fun iFormat(tag: String, format: String, vararg formatMsg: Any?) {}

    override fun vFormat(tag: String, format: String, vararg formatMsg: Any?) {}

    override fun wFormat(tag: String, format: String, vararg formatMsg: Any?) {}

}
