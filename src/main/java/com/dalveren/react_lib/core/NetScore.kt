/*
 * Mutable data holder pairing a numeric score, its formula text and a NetQuality level.
 */
package com.dalveren.react_lib.core

import com.dalveren.apm.netquality.NetQuality

data class NetScore(
        var score: Double,
        var scoreFormula : String,
        var level: NetQuality
)
