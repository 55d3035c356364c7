package com.dalveren.react_lib.core

/**
 * Hears each main-thread block the block module detects: its start uptime and stack.
 */
interface BlockListener {
    fun onBlockDetected(beginUptime: Long, stack: String?)
}
