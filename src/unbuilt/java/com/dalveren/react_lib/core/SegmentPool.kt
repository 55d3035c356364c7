package com.dalveren.react_lib.core

import java.util.concurrent.atomic.AtomicReference

object SegmentPool {
    /**
     * Per-bucket cap in bytes: 65536 holds eight 8192-byte segments.
     */
    val MAX_SIZE = 64 * 1024

    /** A sentinel segment to indicate that the linked list is currently being modified.  */
    private val LOCK = Segment(ByteArray(0), 0, 0, false, false)

    /** Total bytes held by the current thread's bucket, kept in the first segment's limit. */
    val byteCount: Int
        get() {
            val first = bucket.get() ?: return 0
            return first.limit
        }

    /**
     * Returns a pooled segment, or a new one if none is available.
     */
    @JvmStatic
    fun take(): Segment {
        val bucket = bucket

        // Swapping in LOCK reads the head and claims the list in one step. A thread that gets LOCK
        // back allocates instead of waiting.
        val push = bucket.getAndSet(LOCK)
        return when {
            push === LOCK -> Segment() // We lost our hash lottery. Everyone does their own allocation.
            push == null -> { // We hold the lock. Bucket is empty.
                bucket.set(null)
                Segment()
            }
            else -> { // We hold the lock. Bucket has an element to give us.
                // Pop the head. Its limit held the running total, so reset it to 0 before handing
                // it out.
                bucket.set(push.next)
                push.next = null
                push.limit = 0
                push
            }
        }
    }

    /**
     * Returns an unlinked segment to the pool unless it is shared or the bucket is full.
     */
    @JvmStatic
    fun recycle(segment: Segment) {
        require(segment.next == null && segment.prev == null)
        // Shared segments may still be read elsewhere, so they never enter the pool.
        if (segment.shared) return

        val bucket = bucket

        val first = bucket.get()
        // Another thread holds the bucket; the segment is dropped rather than waiting.
        if (first === LOCK) return
        val firstLimit = first?.limit ?: 0
        if (firstLimit >= MAX_SIZE) return

        segment.next = first
        segment.pos = 0
        // Each pooled segment adds 8192 bytes to the running total.
        segment.limit = firstLimit + 8192

        // If the head changed meanwhile, the segment is discarded. Example: pushing onto a
        // 16384-byte bucket gives limit 24576.
        if (!bucket.compareAndSet(first, segment)) {
            segment.next = null
        }
    }

    /**
     * Always a power of two, so masking selects a bucket. Example: 4 processors give 7, rounded
     * down to 4.
     */
    private val HASH_BUCKET_COUNT =
        Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1)

    private val hashBuckets = Array<AtomicReference<Segment?>>(
        HASH_BUCKET_COUNT
    ) { AtomicReference<Segment?>() }

    /**
     * A thread always maps to the same bucket, since its id does not change.
     */
    private val bucket: AtomicReference<Segment?>
        get() = hashBuckets[(Thread.currentThread().id and (HASH_BUCKET_COUNT - 1L)).toInt()]

}
