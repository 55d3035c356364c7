/*
 * Gson-serialized timing record holding an init time, a list of operations, a preload value and
 * seven durations stored under the short keys TU, A, L, AU, N, BU and FT.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

/**
 * As a data class with var properties, equals and hashCode change once update runs, so instances
 * should not sit in hash-based collections across updates.
 */
data class LoginToRenderData(
    @SerializedName("init_time")
    var initTime: Long = 0,

    @SerializedName("operations")
    var operations: List<Any?>,

    @SerializedName("TU")
    var tuDuration: Long = 0,
    @SerializedName("A")
    var aDuration: Long = 0,
    @SerializedName("L")
    var lDuration: Long = 0,
    @SerializedName("AU")
    var auDuration: Long = 0,
    @SerializedName("N")
    var nDuration: Long = 0,
    @SerializedName("BU")
    var buDuration: Long = 0,
    @SerializedName("FT")
    var ftDuration: Long = 0,
    @SerializedName("preload")
    var preload: Int
) {

    /**
     * Starts every time field at 0 when only operations and preload are known; update fills in the
     * timings later.
     */
    constructor(
        operations: List<Any?>,
        preload: Int
    ) : this(0, operations, 0, 0, 0, 0, 0, 0, 0, preload)

    /**
     * Overwrites all eight timing fields together; initTime comes last here but second in the
     * primary constructor.
     */
    fun update(
        tuDuration: Long,
        aDuration: Long,
        lDuration: Long,
        auDuration: Long,
        nDuration: Long,
        buDuration: Long,
        ftDuration: Long,
        initTime: Long
    ) {
        this.tuDuration = tuDuration
        this.aDuration = aDuration
        this.lDuration = lDuration
        this.auDuration = auDuration
        this.nDuration = nDuration
        this.buDuration = buDuration
        this.ftDuration = ftDuration
        this.initTime = initTime
    }
}
