/*
 * Nanosecond timestamp; toMillis truncates, so 1_999_999 ns becomes 1 ms.
 */
package com.dalveren.react_lib.core

/**
 * Represents time in nanoseconds
 */
@JvmInline
internal value class Nanoseconds(override val value: Long) : TimestampProvider {
    fun toMillis(): Milliseconds {
        return Milliseconds(value / 1_000_000)
    }
}
