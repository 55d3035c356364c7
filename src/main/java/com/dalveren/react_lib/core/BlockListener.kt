package com.dalveren.react_lib.core

/**
 * Hears each main-thread block the block module detects, with its stack and cost.
 */
interface BlockListener {
    fun onBlock(stack: String, costMillis: Long)
}
