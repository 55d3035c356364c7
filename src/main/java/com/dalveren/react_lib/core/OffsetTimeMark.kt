/*
 * A TimeMark shifted by offset. With an offset of 2s, elapsedNow reports 3s when the wrapped mark
 * shows 5s. plus adds to the offset.
 */
package com.dalveren.react_lib.core

import kotlin.time.Duration
import kotlin.time.ExperimentalTime
import kotlin.time.TimeMark

@ExperimentalTime
internal class OffsetTimeMark(
    val mark: TimeMark,
    val offset: Duration
) : TimeMark {
    override fun elapsedNow(): Duration {
        return mark.elapsedNow().minus(offset)
    }

    override fun plus(duration: Duration): TimeMark {
        return OffsetTimeMark(mark, offset + duration)
    }
}
