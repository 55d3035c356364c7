/*
 * Turns network measurements into a 0–100 score and a NetQuality grade. computeQuality weights
 * latency by 5, network type by 1, cell signal by 3, Wi-Fi signal by 3 and downstream bandwidth by
 * 1. It drops any part that is null or negative and averages the rest by weight. It also records
 * the arithmetic as a readable expression string.
 */
package com.dalveren.react_lib.core

import android.annotation.SuppressLint
import com.facebook.network.connectionclass.ConnectionQuality
import com.dalveren.apm.netquality.NetQuality
import com.dalveren.apm.netquality.status.NetType

/**
 * UNKNOWN maps to null, so it carries no score.
 */
fun ConnectionQuality.toScore(): Int? {
    val score = when (this) {
        ConnectionQuality.EXCELLENT -> 100
        ConnectionQuality.GOOD -> 80
        ConnectionQuality.MODERATE -> 60
        ConnectionQuality.POOR -> 20
        ConnectionQuality.UNKNOWN -> null
    }
    return score
}

/**
 * Any type not listed here scores 20.
 */
fun NetType.score(): Int {
    val score = when (this) {
        NetType.WIFI, NetType.M_4G, NetType.M_5G -> 100
        NetType.M_3G -> 60
        NetType.M_2G -> 40
        else -> 20
    }
    return score
}

/**
 * The ranges share their end points and are checked in order, so a boundary takes the higher
 * grade: 80.0 is EXCELLENT and 60.0 is GOOD. Values below 40 and NaN fall to POOR.
 */
fun Double.toNetQuality(): NetQuality {
    return when (this) {
        in 80.0..Double.MAX_VALUE -> NetQuality.EXCELLENT
        in 60.0..80.0 -> NetQuality.GOOD
        in 40.0..60.0 -> NetQuality.MODERATE
        else -> NetQuality.POOR
    }
}

/**
 * A negative value becomes null, like a null input, so the part is left out of the average.
 */
fun Int?.toWeightedPair(weight: Int) = this?.takeIf { it >= 0 }?.let { Pair(it, weight) }

@SuppressLint("NewApi")
fun NetQualityInfo.computeQuality(): NetScore {
    val pairs = arrayOf(
        latencyScore(netSpeed).toWeightedPair(5),
        netType.score().toWeightedPair(1),
        signalScore(signalLevel).toWeightedPair(3),
        wifiInfo?.let {
            signalScore(it.level)
        }.toWeightedPair(3),
        capabilities?.let {
            bandwidthScore(it.linkDownstreamBandwidthKbps)
        }.toWeightedPair(1)
    )
    var weightedSum = 0
    var weight = 0
    // Example: speed 500 scores 80, WIFI scores 100, signal level 2 scores 50, wifiInfo is null
    // and a bandwidth of 30000 scores 60. This gives (400+100+150+60)/10 = 71.0, which is GOOD.
    val expr = buildString {
        append("(")
        val start = length
        pairs.asSequence().filterNotNull().forEach {
            weightedSum += it.first * it.second
            weight += it.second
            append(it.first)
            append(" * ")
            append(it.second)
            append(" + ")
        }
        val end = length
        if (end != start) {
            // Removes the space and plus sign of the last separator.
            delete(end - 3, end - 1)
        }
        append(") / ").append(weight)
    }
    val score = weightedSum.toDouble() / weight.coerceAtLeast(1)
    return NetScore(score, expr, score.toNetQuality())
}

/**
 * Floors are tried from highest down, so 500 scores 80 and 99.9 scores 20. Negative speeds and NaN
 * return null.
 */
fun latencyScore(speed: Double): Int? {
    val score = when (speed) {
        in 750.0..Double.MAX_VALUE -> 100
        in 450.0..Double.MAX_VALUE -> 80
        in 200.0..Double.MAX_VALUE -> 60
        in 100.0..Double.MAX_VALUE -> 40
        in 0.0..Double.MAX_VALUE -> 20
        else -> return null
    }
    return score
}

/**
 * 8192 to 27429 scores 40 and 0 to 8191 scores 20. Anything else that is below 1048576, such as
 * 30000, scores 60.
 */
fun bandwidthScore(value: Int) = when (value) {
    in 1024 * 1024..Int.MAX_VALUE -> 100
    in 8 * 1024 until 27430 -> 40
    in 0..8 * 1024 - 1 -> 20
    else -> 60
}

/**
 * Each level step is worth 25, so level 2 gives 50; a negative level gives null.
 */
fun signalScore(value: Int) = value.takeIf { it >= 0 }?.let { it * 25 }
