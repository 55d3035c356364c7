package com.dalveren.react_lib.core

internal object ModuleRegistry2 {
    val registry = HashMap<Int, PageMetrics2>()

    /**
     * Each Int key holds its own map of String to CustomizedMessage.
     */
    val nestedRegistry = HashMap<Int, HashMap<String, CustomizedMessage>>()

    var launchMode: Int = 0
}
