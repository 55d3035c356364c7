/*
 * Small string helpers for lowercase hex encoding, fixed-width timestamp formatting, joining an
 * array into one string, and MD5 digests. md5 hashes the text and passes the digest to toHex.
 * Every helper returns an empty string instead of throwing on null or failing input.
 */
package com.dalveren.react_lib.core

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Date

object StringUtil {
    /**
     * These digits are lowercase, so all hex output from this object is lowercase.
     */
    private val HEX_DIGITS = charArrayOf(
        '0',
        '1',
        '2',
        '3',
        '4',
        '5',
        '6',
        '7',
        '8',
        '9',
        'a',
        'b',
        'c',
        'd',
        'e',
        'f'
    )

    private const val TAG = "StringUtil"

    /**
     * Null and empty input both return "". Otherwise each byte becomes two characters, high nibble
     * first. For example, byte 0xAB is -85 as an Int; shifting it right by 4 and masking gives
     * 0xA, which is "a", and masking the low nibble gives 0xB, which is "b", so the result is
     * "ab".
     */
    fun toHex(bytes: ByteArray?): String {
        if (bytes == null || bytes.isEmpty()) {
            return ""
        }
        val chars = CharArray(bytes.size * 2)
        for ((i, b) in bytes.withIndex()) {
            chars[i * 2 + 1] = HEX_DIGITS[0x000F and b.toInt()]
            chars[i * 2] = HEX_DIGITS[(b.toInt() ushr 4) and 0x000F]
        }
        return String(chars)
    }

    // Formats as "yyyy-MM-dd HH:mm:ss.SSS"
    fun formatTime(time: Long): String {
        // Date's deprecated getters read the fields in the default time zone. The year counts from
        // 1900 and the month starts at zero, which is why both are adjusted here.
        val date = Date(time)
        var year = date.year + 1900
        var month = date.month + 1
        var day = date.date
        var hour = date.hours
        var minute = date.minutes
        var second = date.seconds
        // The milliseconds come from the raw value, not from Date. For example, 1234 gives 234.
        var millisecond = (time % 1000).toInt()
        val chars = CharArray(23)
        // Each field is filled from its last digit leftward into fixed positions, which zero-pads
        // it. For example, hour 7 fills indexes 11 and 12 with "07", and millisecond 5 fills
        // indexes 20 to 22 with "005".
        var i = 3
        while (i >= 0) {
            chars[i] = ('0'.code + year % 10).toChar()
            i--
            year /= 10
        }
        chars[4] = '-'
        i = 6
        while (i >= 5) {
            chars[i] = ('0'.code + month % 10).toChar()
            i--
            month /= 10
        }
        chars[7] = '-'
        i = 9
        while (i >= 8) {
            chars[i] = ('0'.code + day % 10).toChar()
            i--
            day /= 10
        }
        chars[10] = ' '
        i = 12
        while (i >= 11) {
            chars[i] = ('0'.code + hour % 10).toChar()
            i--
            hour /= 10
        }
        chars[13] = ':'
        i = 15
        while (i >= 14) {
            chars[i] = ('0'.code + minute % 10).toChar()
            i--
            minute /= 10
        }
        chars[16] = ':'
        i = 18
        while (i >= 17) {
            chars[i] = ('0'.code + second % 10).toChar()
            i--
            second /= 10
        }
        chars[19] = '.'
        i = 22
        while (i >= 20) {
            chars[i] = ('0'.code + millisecond % 10).toChar()
            i--
            millisecond /= 10
        }
        return String(chars)
    }

    /**
     * An empty array gives "". A single element is shown through its string form, so a lone null
     * becomes "null". Longer arrays are appended in order with no separator. Any exception along
     * the way returns "".
     */
    fun Array<out Any?>.concat(): String {
        return try {
            when (size) {
                0 -> ""
                1 -> "${single()}"
                else -> {
                    StringBuilder().apply {
                        for (value in this@concat) {
                            append(value)
                        }
                    }.toString()
                }
            }
        } catch (t: Exception) {
            ""
        }
    }

    /**
     * Null text returns "". Otherwise the text is encoded with Kotlin's default UTF-8, and the
     * digest becomes 32 lowercase hex characters through toHex. If MD5 is unavailable, the error
     * is logged and "" is returned.
     */
    fun md5(text: String?): String {
        return if (text != null) {
            try {
                val digest = MessageDigest.getInstance("MD5")
                digest.update(text.toByteArray())
                toHex(digest.digest())
            } catch (nse: NoSuchAlgorithmException) {
                ApmLogger.logErrorWithThrowable(TAG, nse)
                ""
            }
        } else {
            ""
        }
    }
}
