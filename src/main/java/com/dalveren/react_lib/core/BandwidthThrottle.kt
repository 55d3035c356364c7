package com.dalveren.react_lib.core

import java.io.InterruptedIOException
import okio.Buffer
import okio.ForwardingSink
import okio.ForwardingSource
import okio.Sink
import okio.Source
import kotlin.math.max
import kotlin.math.min

/**
 * A token bucket for controlling read and write bandwidth. Call [configure] to set the maximum
 * transfer rate.
 *
 * ### Operation
 *
 * The byte count is similar to funds, and the bytes-per-second is similar to bank withdrawal
 * limits.
 *
 * If you write more bytes than your budget allows, the call to [acquireBytes] will block until
 * it can return. It will wait so much time that the following bytes average the
 * bytes-per-second rate.
 *
 * If you write fewer bytes than your budget allows, the call to [acquireBytes] will return
 * immediately.
 *
 * Also if you are idle (you're not writing anything), your count of available bytes is capped
 * up to [maxByteCount].
 */
class BandwidthThrottle(
  allocatedUntil: Long
) {

  /** The throughput cap for this throttle in bytes per second. 0 means unlimited. */
  private var bytesPerSecond: Long = 0L

  /** The time in nanos until which bandwidth has already been allocated. */
  private var nextAvailableNanos = allocatedUntil

  /**
   * Minimum number of bytes to wait for when not enough are available immediately. If the set
   * bandwidth is 0 (unlimited) this is irrelevant.
   */
  private var waitByteCount: Long = 8192L

  /** Maximum number of bytes that can be burst. Will have no effect if the set bandwidth is 0 */
  private var maxByteCount: Long = 256 * 1024L

  /**
   * Starts the allocation horizon at the current time, so a full burst of maxByteCount bytes is
   * available at once.
   */
  constructor() : this(System.nanoTime())

  @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
  @Throws(InterruptedException::class)
  private fun waitNanos(nanosToWait: Long) {
    // Object.wait takes millis plus a 0..999_999 nanos remainder; for example 2_500_000 ns becomes
    // 2 ms and 500_000 ns.
    val millis = nanosToWait / 1_000_000L
    val nanos = (nanosToWait - 1_000_000L * millis).toInt()
    (this as Object).wait(millis, nanos)
  }

  /** Returns the bytes that may be taken now, or the negated nanos to wait before trying again. */
  private fun reserveBytes(now: Long, byteCount: Long): Long {
    // Unlimited rate grants every request in full and never touches the horizon.
    if (bytesPerSecond == 0L) return byteCount

    // Clamped at zero, so idle time never builds credit beyond maxByteCount.
    val waitNanos = max(nextAvailableNanos - now, 0L)
    // Burst capacity minus bytes already owed. At 1000 B/s with maxByteCount 2000 and the horizon
    // 0.5 s ahead, 500 are owed and 1500 are left.
    val leftToWaitForBytes = maxByteCount - nanosToBytes(waitNanos)

    // There's enough capacity available immediately. Take it all now.
    if (leftToWaitForBytes >= byteCount) {
      nextAvailableNanos = now + waitNanos + bytesToNanos(byteCount)
      return byteCount
    }

    // There's some capacity available immediately; take it.
    if (leftToWaitForBytes >= waitByteCount) {
      // Taking everything left pushes the horizon a full maxByteCount worth of time past now.
      nextAvailableNanos = now + bytesToNanos(maxByteCount)
      return leftToWaitForBytes
    }

    // Work out how long to wait for the minimum capacity to accrue.
    val bytesReserved = min(waitByteCount, byteCount)
    // The subtracted span is never positive, so this is the time until bytesReserved fit under the
    // burst cap.
    val waitNanosReserved = waitNanos + bytesToNanos(bytesReserved - maxByteCount)

    // No actual wait is needed; take the minimum capacity now.
    if (waitNanosReserved == 0L) {
      nextAvailableNanos = now + bytesToNanos(maxByteCount)
      return bytesReserved
    }
    // A negative result tells the caller to wait that many nanos and retry.
    return -waitNanosReserved
  }

  /**
   * Only called with a nonzero rate. byteCount * 1e9 must fit in a Long; 8192 bytes at 1024 B/s
   * gives 8e9 ns.
   */
  private fun bytesToNanos(byteCount: Long) = byteCount * 1_000_000_000L / bytesPerSecond
  /**
   * 0.5e9 ns at 1000 B/s gives 500 bytes, rounded down.
   */
  private fun nanosToBytes(nanos: Long) = nanos * bytesPerSecond / 1_000_000_000L

  /**
   * Splits each write into chunks that are granted one at a time, until all bytes are written.
   */
  fun throttleSink(sink: Sink): Sink {
    return object : ForwardingSink(sink) {
      override fun write(source: Buffer, byteCount: Long) {
        var toWriteLeft = byteCount
        while (toWriteLeft > 0L) {
          try {
            val bytesWritten = acquireBytes(toWriteLeft)
            super.write(source, bytesWritten)
            toWriteLeft -= bytesWritten
          } catch (e: InterruptedException) {
            // Restores the interrupt flag and reports it as an I/O failure, which is what sink
            // callers expect.
            Thread.currentThread().interrupt()
            throw InterruptedIOException("interrupted")
          }
        }
      }
    }
  }

  /**
   * notifyAll wakes blocked acquirers so they recompute under the new limits.
   */
  @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
  @Synchronized @JvmOverloads fun configure(bytesPerSecond: Long, waitByteCount: Long = this.waitByteCount, maxByteCount: Long = this.maxByteCount) {
    // Rate zero means unlimited; waitByteCount must be positive and no larger than maxByteCount.
    require(bytesPerSecond >= 0L)
    require(waitByteCount > 0L)
    require(maxByteCount >= waitByteCount)

    this.bytesPerSecond = bytesPerSecond
    this.waitByteCount = waitByteCount
    this.maxByteCount = maxByteCount
    (this as Object).notifyAll()
  }

  /**
   * @param byteCount must be greater than 0.
   * @return the number of bytes acquired. This will either match the requested bytes or the maximum
   * bytes allowed at this moment.
   */
  @Throws(InterruptedException::class)
  fun acquireBytes(byteCount: Long): Long {
    require(byteCount > 0L)

    // wait needs this monitor and releases it, letting configure run meanwhile.
    synchronized(this) {
      while (true) {
        // Recomputed after every wake, since the settings or the clock may have changed.
        val waitNanos: Long = reserveBytes(System.nanoTime(), byteCount)
        if (waitNanos >= 0L) {
          return waitNanos
        }
        waitNanos(-waitNanos)
      }
    }
  }

  fun throttleSource(source: Source): Source {
    return object : ForwardingSource(source) {
      override fun read(sink: Buffer, byteCount: Long): Long {
        return try {
          // The budget is spent for the granted count even if the source returns fewer bytes.
          super.read(sink, acquireBytes(byteCount))
        } catch (e: InterruptedException) {
          Thread.currentThread().interrupt()
          throw InterruptedIOException("interrupted")
        }
      }
    }
  }
}
