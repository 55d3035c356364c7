/*
 * Counts request outcomes: totals, successes, failures and the current run of consecutive
 * successes or failures. record and reset are synchronized, so concurrent updates keep whole
 * increments, and the volatile fields let readers such as toString see recent values.
 */
package com.dalveren.react_lib.core

import androidx.annotation.AnyThread

class RequestStatistics {
    @Volatile
    var total: Int = 0

    @Volatile
    var success: Int = 0

    @Volatile
    var consecutiveSuccess: Int = 0

    @Volatile
    var fail: Int = 0

    @Volatile
    var consecutiveFail: Int = 0

    override fun toString(): String {
        return "total:$total success:$success consecutiveSuccess:$consecutiveSuccess fail:$fail consecutiveFail:$consecutiveFail"
    }

    @Synchronized
    @AnyThread
    fun reset() {
        total = 0
        success = 0
        consecutiveSuccess = 0
        fail = 0
        consecutiveFail = 0
    }

    @Synchronized
    @AnyThread
    fun record(succeed: Boolean) {
        // Each outcome resets the opposite streak, so after any record call exactly one streak is
        // nonzero; for example success, success, fail leaves consecutiveSuccess 0 and
        // consecutiveFail 1.
        total++
        if (succeed) {
            success++
            consecutiveSuccess++
            consecutiveFail = 0
        } else {
            fail++
            consecutiveFail++
            consecutiveSuccess = 0
        }
    }
}
