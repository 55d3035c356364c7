package com.dalveren.react_lib.core

import java.io.Closeable
import java.io.IOException

/** A source of raw bytes. */
interface Source2 : Closeable {
    /**
     * Reads up to `byteCount` bytes from this source into `sink`.
     */
    @Throws(IOException::class)
    fun read(sink: okio.Buffer, byteCount: Long): Long

    /** Returns the timeout for this source.  */
    fun timeout(): okio.Timeout

    /**
     * Closes this source.
     */
    @Throws(IOException::class)
    override fun close()
}
