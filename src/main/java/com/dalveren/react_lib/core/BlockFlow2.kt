/*
 * Turns a suspending producer block into a buffered, channel-backed flow; each collection runs the
 * block, and whatever it sends reaches the collector.
 */
package com.dalveren.react_lib.core

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.internal.ChannelFlow

@OptIn(InternalCoroutinesApi::class)
open class BlockFlow2<T>(
    private val block: suspend ProducerScope<T>.() -> Unit,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = Channel.BUFFERED,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {
    /**
     * Used when operators such as buffer or flowOn fuse: it keeps the same block and takes the new
     * channel settings.
     */
    override fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow,
    ): ChannelFlow<T> =
        BlockFlow2(block, context, capacity, onBufferOverflow)

    /**
     * The block runs with the scope as receiver, so it can call send directly.
     */
    override suspend fun collectTo(scope: ProducerScope<T>) = scope.block()

    override fun toString(): String = "block[$block] -> ${super.toString()}"
}
