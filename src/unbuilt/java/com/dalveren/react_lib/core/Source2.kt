package com.dalveren.react_lib.core

import java.io.Closeable
import java.io.IOException

/** A source of raw bytes. */
interface Source2 : Closeable {
    /**
     * Reads up to `byteCount` bytes from this source into `sink`.
     */
    @Throws(IOException::class)
    fun read(sink: Buffer2, byteCount: Long): Long

    /** Returns the timeout for this source.  */
    fun timeout(): Timeout

    /**
     * Closes this source.
     */
    @Throws(IOException::class)
    override fun close()
}
