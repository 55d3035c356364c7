/*
 * Channel flow operator that passes its upstream flow through unchanged, so context, buffer
 * capacity and overflow settings can be fused onto it. create builds a new wrapper around the same
 * flow with the new settings, and dropping channel operators hands back the plain flow.
 */
package com.dalveren.react_lib.core

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.internal.ChannelFlowOperator

class ChannelFlowWrapper<T>(
    flow: Flow<T>,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = -3, // optional channel
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlowOperator<T, T>(flow, context, capacity, onBufferOverflow) {

    override fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): ChannelFlow<T> =
        ChannelFlowWrapper(flow, context, capacity, onBufferOverflow)

    override fun dropChannelOperators(): Flow<T> = this.flow

    /**
     * Each upstream value goes straight to the collector; any buffering comes from the ChannelFlow
     * machinery.
     */
    override suspend fun flowCollect(collector: FlowCollector<T>) {
        flow.collect(collector)
    }
}
