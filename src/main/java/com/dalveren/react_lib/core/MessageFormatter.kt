package com.dalveren.react_lib.core

/**
 * Joins the parts of an APM log line in order, as they are given.
 */
object MessageFormatter {
    fun concat(messages: Array<out Any>): String {
        val builder = StringBuilder()
        for (message in messages) {
            builder.append(message)
        }
        return builder.toString()
    }
}
