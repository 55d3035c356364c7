package com.dalveren.react_lib.core

import com.ixtefen.oktcp.Interceptor
import com.ixtefen.oktcp.PushInterceptor

/**
 * The TCP monitor's hooks for a client built by hand: its request/response interceptor and its
 * push interceptor.
 */
class TcpPacketClient(val interceptor: Interceptor, val pushInterceptor: PushInterceptor)
