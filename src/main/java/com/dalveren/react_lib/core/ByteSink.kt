/*
 * Declares a closeable, flushable sink that writes a given byte count from an Okio Buffer and
 * exposes an Okio timeout.
 */
package com.dalveren.react_lib.core

import java.io.Closeable
import java.io.Flushable
import java.io.IOException

interface ByteSink : Closeable, Flushable{
    @Throws(IOException::class)
    fun write(source: okio.Buffer, byteCount: Long)

    fun timeout(): okio.Timeout

    @Throws(IOException::class)
    override fun flush(): Unit

    @Throws(IOException::class)
    override fun close(): Unit
}
