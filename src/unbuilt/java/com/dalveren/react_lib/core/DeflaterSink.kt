/*
 * Compresses bytes written to it with a java.util.zip.Deflater and appends the output to a
 * BufferedSink, working directly on buffer segments. write hands the deflater one source segment
 * at a time. flush uses SYNC_FLUSH before flushing the sink. close finishes the stream, ends the
 * deflater and closes the sink.
 */
package com.dalveren.react_lib.core

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement
import java.io.IOException
import java.util.zip.Deflater

class DeflaterSink(
    private val sink: BufferedSink,
    private val deflater: Deflater
) : ByteSink {

    constructor(sink: ByteSink, deflater: Deflater) : this(sink.buffer(), deflater)

    private var closed: Boolean = false

    @Throws(IOException::class)
    override fun write(source: Buffer2, byteCount: Long) {
        BinaryUtils.checkOffsetAndCount(source.size, 0, byteCount)
        var remaining = byteCount
        while (remaining > 0) {
            // Share bytes from the head segment of 'source' with the deflater.
            val head = source.head!!
            // One segment at a time: for 10000 bytes with a full 8192-byte head, the first pass
            // deflates 8192 bytes and the second 1808.
            val toDeflate = minOf(remaining, (head.limit - head.pos).toLong()).toInt()
            deflater.setInput(head.data, head.pos, toDeflate)

            // Deflate those bytes into sink.
            deflate(false)

            // Mark those bytes as read.
            source.size -= toDeflate
            head.pos += toDeflate
            if (head.pos == head.limit) {
                source.head = head.pop()
                SegmentPool.recycle(head)
            }

            remaining -= toDeflate
        }
    }

    @IgnoreJRERequirement
    @Throws(IOException::class)
    fun deflate(syncFlush: Boolean) {
        val buffer = sink.buffer()
        while (true) {
            val s = buffer.writableSegment(1)

            val deflated = when (syncFlush) {
                true -> deflater.deflate(s.data, s.limit, 8192 - s.limit, Deflater.SYNC_FLUSH)
                else -> deflater.deflate(s.data, s.limit, 8192 - s.limit)
            }

            if (deflated > 0) {
                s.limit += deflated
                buffer.size += deflated
                sink.emit()
            } else if (deflater.needsInput()) {
                if (s.pos == s.limit) {
                    buffer.head = s.pop()
                    SegmentPool.recycle(s)
                }
                return
            }
        }
    }

    @Throws(IOException::class)
    fun finish() {
        deflater.finish()
        deflate(false)
    }

    @Throws(IOException::class)
    override fun flush() {
        // SYNC_FLUSH pushes out compressed data for every byte written so far before the sink is
        // flushed.
        deflate(syncFlush = true)
        sink.flush()
    }

    override fun timeout(): Timeout = sink.timeout()

    @Throws(IOException::class)
    override fun close() {
        if (closed) return

        // Emit deflated data to the underlying sink. If this fails, still end
        // the deflater and close the sink.
        var thrown: Throwable? = null
        try {
            finish()
        } catch (e: Throwable) {
            thrown = e
        }

        try {
            deflater.end()
        } catch (e: Throwable) {
            if (thrown == null) thrown = e
        }

        try {
            sink.close()
        } catch (e: Throwable) {
            if (thrown == null) thrown = e
        }

        // This is set even when an error follows, so a later close returns at once; only the first
        // failure is rethrown.
        closed = true

        if (thrown != null) throw thrown
    }

    override fun toString() = "DeflaterSink($sink)"
}
