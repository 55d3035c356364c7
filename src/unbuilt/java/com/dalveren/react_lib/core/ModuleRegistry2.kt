package com.dalveren.react_lib.core

object ModuleRegistry2 {
    val registry = HashMap<Int, ModuleHandler>()

    /**
     * Each Int key holds its own map of String to ModuleRecord.
     */
    val nestedRegistry = HashMap<Int, HashMap<String, ModuleRecord>>()

    var launchMode: Int = 0
}
