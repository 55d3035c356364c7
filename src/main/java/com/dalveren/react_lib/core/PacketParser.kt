package com.dalveren.react_lib.core

import com.ixtefen.oktcp.TCPResponse

/**
 * Reads the body of a TCP packet as text for the TCP monitor.
 */
interface PacketParser {
    fun parse(response: TCPResponse): String?
}
