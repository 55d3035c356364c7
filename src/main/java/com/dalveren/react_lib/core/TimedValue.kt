package com.dalveren.react_lib.core

/**
 * A [value] with its [duration].
 */
@SinceKotlin("1.3")
data class TimedValue<T>(val value: T, val duration: kotlin.time.Duration)
