/*
 * Date and time helpers built on Calendar and SimpleDateFormat in the device's default time zone.
 * currentServerTime is the base clock: local wall time plus the offset configured in ApmContext.
 * Two values derived from it, the estimated boot time and today's yyyyMMdd date, are created
 * through LazyFactory and read via their value. daysBetween counts calendar-day boundaries
 * crossed, using daysInYear to carry the count across year ends.
 */
package com.dalveren.apm.base.utils

import android.annotation.SuppressLint
import android.os.SystemClock
import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.extension.LazyFactory
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

@SuppressLint("SimpleDateFormat")
object TimeUtil {

    const val minHour = 0
    const val maxHour = 23
    const val leapYearDays = 366
    const val commonYearDays = 365

    private val systemStartupTime = LazyFactory.create {
        // Subtracting the time since boot from current server time estimates the server-clock
        // moment the device started.
        currentServerTime() - SystemClock.elapsedRealtime()
    }

    private val currentDate = LazyFactory.create {
        formatDate(currentServerTime())
    }

    /**
     * Takes the current local time and pushes it to 23:59:59.999 of the same day.
     */
    fun endOfToday() = Calendar.getInstance().run {
        set(Calendar.HOUR_OF_DAY, maxHour)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
        set(Calendar.MILLISECOND, 999)
        timeInMillis
    }

    fun hourOfDay(currentTime: Long) = Calendar.getInstance().run {
        // The Calendar is reset to the given instant so HOUR_OF_DAY reads as 0 to 23 in local
        // time.
        timeInMillis = currentTime
        get(Calendar.HOUR_OF_DAY)
    }

    fun startOfToday() = Calendar.getInstance().run {
        set(Calendar.HOUR_OF_DAY, minHour)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        timeInMillis
    }

    const val datePattern = "yyyyMMdd"

    /**
     * Counts calendar dates crossed rather than 24-hour periods, so 23:00 to 01:00 the next day
     * gives 1, and any start at or after end gives 0.
     */
    fun daysBetween(startTime: Long, endTime: Long): Int {
        if (startTime >= endTime) return 0

        val instance = Calendar.getInstance()

        // start time
        instance.timeInMillis = startTime
        val startDayOfYear = instance.get(Calendar.DAY_OF_YEAR)
        val startYear = instance.get(Calendar.YEAR)

        // end time
        instance.timeInMillis = endTime
        val endDayOfYear = instance.get(Calendar.DAY_OF_YEAR)
        val endYear = instance.get(Calendar.YEAR)

        var days = 0

        when {
            startYear == endYear && startDayOfYear == endDayOfYear -> {
                // Same day
            }
            startYear == endYear && startDayOfYear != endDayOfYear -> {
                // Within one year
                days = endDayOfYear - startDayOfYear
            }
            // Example: Dec 31 2023 (day 365) to Jan 2 2024 (day 2) gives 365 - 365 + 2 = 2.
            startYear + 1 == endYear -> {
                // Days of the remaining year + days of the passing year
                days = daysInYear(startYear) - startDayOfYear + endDayOfYear
            }
            else -> {
                // Days of the remaining year + full years in between + days of the last year
                days = daysInYear(startYear) - startDayOfYear + endDayOfYear
                // Example: day 360 of 2022 to day 5 of 2024 gives 365 - 360 + 5 = 10, plus 365 for
                // 2023, so 375.
                for (year in startYear + 1 until endYear) days += daysInYear(year)
            }
        }

        return days
    }

    fun formatDateOffset(currentTime: Long, behindAmount: Int): String {
        val instance = Calendar.getInstance()
        instance.timeInMillis = currentTime
        // The amount is added, so a negative value moves back; -1 formats the previous day.
        instance.add(Calendar.DATE, behindAmount)
        return SimpleDateFormat(datePattern).format(instance.time)
    }

    fun formatDate(timestamp: Long): String {
        val date = Date(timestamp)
        return SimpleDateFormat(datePattern).format(date)
    }

    fun daysInYear(year: Int) = if (GregorianCalendar().isLeapYear(year)) leapYearDays else commonYearDays

    const val timePattern = "HH:mm"

    fun formatDateTime(timestamp: Long): String {
        // Quoting T makes it literal, giving text like 20240105T09:30.
        val dateTimePattern = """$datePattern'T'$timePattern"""
        return SimpleDateFormat(dateTimePattern).format(Date(timestamp))
    }

    fun currentServerTime() = System.currentTimeMillis() + ApmContext.config.timing.offset

    fun getCurrentDate() = currentDate.value

    fun getSystemStartupTime() = systemStartupTime.value
}
