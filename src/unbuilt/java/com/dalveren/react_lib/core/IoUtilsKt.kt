package com.dalveren.react_lib.core

/**
 * Get a sink that discards all data written to it
 */
@JvmName("blackhole")
fun blackholeSink(): ByteSink = BlackholeSink()

/**
 * Convert a ByteSink to a BufferedSink
 *
 * This extension provides easy access to buffered writing operations
 */
fun ByteSink.bufferSink(): BufferedSink = RealBufferedSink(this)

/**
 * Convert a Source2 to a BufferedSource
 *
 * This extension provides easy access to buffered reading operations
 */
fun Source2.bufferSource(): BufferedSource = RealBufferedSource(this)
