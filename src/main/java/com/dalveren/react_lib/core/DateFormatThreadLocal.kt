/*
 * Gives each thread its own lazily built SimpleDateFormat for one pattern in the default locale,
 * so threads never share a formatter.
 */
package com.dalveren.react_lib.core

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateFormatThreadLocal(val pattern: String) : ThreadLocal<SimpleDateFormat>() {
    fun fetch(): SimpleDateFormat = this.get()!!

    /**
     * Runs once per thread on its first get, so fetch's non-null assertion holds.
     */
    override fun initialValue(): SimpleDateFormat =
        SimpleDateFormat(pattern, Locale.getDefault())

    fun formatNow(): String = fetch().format(Date())
    fun formatTime(time: Long): String = fetch().format(Date(time))
    fun formatDate(date: Date): String = fetch().format(date)
}
