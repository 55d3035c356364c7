/*
 * Formats doubles to at most two decimal places, keeping one DecimalFormat per thread because
 * DecimalFormat is not thread-safe.
 */
package com.dalveren.react_lib.core

import java.text.DecimalFormat

object DecimalFormatter {
    private val decimalFormat: ThreadLocal<DecimalFormat> =
        object : ThreadLocal<DecimalFormat>() {
            public override fun initialValue(): DecimalFormat? {
                // The pattern #.## drops trailing zeros, so 3.10 formats as "3.1" and 2.0 formats
                // as "2".
                return DecimalFormat("#.##")
            }
        }

    fun formatDecimal(data: Double): String {
        return decimalFormat.get()!!.format(data)
    }
}
