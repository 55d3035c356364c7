/*
 * Immutable value holder for four integer settings for network quality detection.
 */
package com.dalveren.internetcall.model.param

data class DetectNetworkQualityParam(
    val detectTime: Int,
    val overTime: Int,
    val interval: Int,
    val packetSize: Int,
)
