/*
 * Wraps a millisecond count; toNanoseconds multiplies by one million, so 3 becomes 3000000.
 */
package com.dalveren.react_lib.core

@JvmInline
@RuntimeTypeMarker
internal value class Milliseconds(override val value: Long) : TimestampProvider {
  fun toNanoseconds(): Nanoseconds = Nanoseconds(value * 1000000)
}
