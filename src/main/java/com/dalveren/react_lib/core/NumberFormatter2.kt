package com.dalveren.react_lib.core

// Utils for long values.

/**
 * Format a number as a string and attach ending ("+") if the number exceeds the max number.
 * @param num A long value.
 * @param numMax The max value.
 */
fun formatWithCap(num: Long, numMax: Long): String {
  // A negative num yields an empty string unless it exceeds a negative numMax.
  val numStr = if (num >= 0) num.toString() else ""
  return when {
    // A zero cap disables capping. For example, (150, 0) gives "150" and (150, 99) gives "99+".
    numMax == 0L -> numStr
    num > numMax -> "$numMax+"
    else -> numStr
  }
}

/**
 * Parse string to Long value safely
 * If parsing fails, a 0 will be returned.
 * @param number A string of number.
 */
fun parseLongOrZero(number: String): Long =
    try {
      number.toLong()
    } catch (e: Throwable) {
      // Catches Throwable, so blank, non-numeric or out-of-range input all yield 0.
      0
    }
