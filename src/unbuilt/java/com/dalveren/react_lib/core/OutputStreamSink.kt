/*
 * Drains bytes from a segment-based Buffer2 into an OutputStream, checking the Timeout before each
 * chunk and returning emptied segments to SegmentPool.
 */
package com.dalveren.react_lib.core

import java.io.OutputStream

class OutputStreamSink(val out: OutputStream, private val timeout: Timeout) : ByteSink {

  override fun write(source: Buffer2, byteCount: Long) {
    BinaryUtils.checkOffsetAndCount(source.size(), 0, byteCount)
    var remaining = byteCount
    while (remaining > 0) {
      timeout.throwIfReached()
      val head = source.head!!
      // Copies at most the head segment's readable bytes per pass: with 10 bytes left and 4
      // readable, it writes 4, advances pos, shrinks size, then moves to the next segment.
      val toCopy = minOf(remaining, (head.limit - head.pos).toLong()).toInt()
      out.write(head.data, head.pos, toCopy)

      head.pos += toCopy
      remaining -= toCopy
      source.setSize(source.size() - toCopy)

      if (head.pos == head.limit) {
        source.head = head.pop()
        SegmentPool.recycle(head)
      }
    }
  }

  override fun flush() {
    out.flush()
  }

  override fun close() {
    out.close()
  }

  override fun timeout(): Timeout {
    return timeout
  }

  override fun toString() = "sink($out)"

}
