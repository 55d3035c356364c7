package com.dalveren.react_lib.core

/**
 * A Wi-Fi signal reading: raw RSSI (dBm) and its 0..4 level.
 */
data class SignalStrength2(val rssi: Int, val level: Int)
