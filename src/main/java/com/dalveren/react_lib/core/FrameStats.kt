/*
 * Sorts frame durations into a nine-bucket histogram, taking input in nanoseconds through
 * recordFrame or in milliseconds through recordFrameMs. Bucket edges are multiples of the 60 FPS
 * frame time, and getSmoothnessRatio weights slow buckets more heavily. Counts grow until reset is
 * called, so a measurement window starts with reset.
 */
package com.dalveren.react_lib.core

/**
 * 9-bucket frame time histogram with smoothness ratio calculation.
 */
class FrameStats {
    companion object {
        /** 1.5 frames at 60 FPS, in nanoseconds */
        const val FRAME_NS_25_MS = 2.50000005E07

        /** 2.5 frames at 60 FPS, in nanoseconds */
        const val FRAME_NS_41_67_MS = 4.16666675E07

        /** 4.5 frames at 60 FPS, in nanoseconds */
        const val FRAME_NS_75_MS = 7.50000015E07

        /** 6.5 frames at 60 FPS, in nanoseconds */
        const val FRAME_NS_108_33_MS = 1.083333355E08

        /** 8.5 frames at 60 FPS, in nanoseconds */
        const val FRAME_NS_141_67_MS = 1.416666695E08

        /** 16.5 frames at 60 FPS, in nanoseconds */
        const val FRAME_NS_275_MS = 2.750000055E08

        /** 24.5 frames at 60 FPS, in nanoseconds */
        const val FRAME_NS_408_33_MS = 4.083333415E08

        /** 32.5 frames at 60 FPS, in nanoseconds */
        const val FRAME_NS_541_67_MS = 5.416666775E08

        /** One frame at 60 FPS, in nanoseconds */
        const val FRAME_INTERVAL_NS = 16666667L

        /**
         * These are millisecond versions of the bucket edges, used by getBucketMs. For example, 25
         * ms is below 25.005 and lands in bucket 0, while 26 ms lands in bucket 1.
         */
        const val FRAME_MS_16_67 = 16.67
        const val FRAME_MS_25_005 = 25.005000000000003
        const val FRAME_MS_41_675 = 41.675000000000004
        const val FRAME_MS_75_015 = 75.01500000000001
        const val FRAME_MS_108_355 = 108.35500000000002
        const val FRAME_MS_141_695 = 141.69500000000002
        const val FRAME_MS_275_055 = 275.055
        const val FRAME_MS_408_415 = 408.415
        const val FRAME_MS_541_775 = 541.7750000000001
    }

    var frameCount: Long = 0L

    /**
     * Slot i counts frames in bucket i, from getBucket or getBucketMs. The array is public and can
     * be changed from outside.
     */
    val frameBuckets = longArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0)

    fun recordFrame(frameInterval: Long) {
        frameCount++
        frameBuckets[getBucket(frameInterval)]++
    }

    /**
     * Takes whole milliseconds, so anything under one millisecond is cut off before bucketing.
     */
    fun recordFrameMs(frameInterval: Long) {
        frameCount++
        frameBuckets[getBucketMs(frameInterval)]++
    }

    fun reset() {
        frameCount = 0L
        for (i in frameBuckets.indices) {
            frameBuckets[i] = 0L
        }
    }

    /**
     * Calculates smoothness ratio.
     *
     * @return smoothness ratio (0.0 = no data, higher = smoother)
     */
    fun getSmoothnessRatio(): Double {
        if (frameCount == 0L) {
            return 0.0
        }
        // Buckets 0 and 1 count once and bucket 2 counts twice as good frames. The total adds
        // heavier weights for slower buckets, up to 32 for bucket 8.
        val good = frameBuckets[0] + frameBuckets[1] + 2 * frameBuckets[2]
        val total = (good +
            2 * frameBuckets[3] +
            4 * frameBuckets[4] +
            4 * frameBuckets[5] +
            8 * frameBuckets[6] +
            16 * frameBuckets[7] +
            32 * frameBuckets[8])
        // The total always includes good, so the ratio is at most 1.0, and it equals 1.0 when
        // every frame is in buckets 0–2. For example, 10 frames in bucket 0 and 1 in bucket 8 give
        // 10 / (10 + 32) ≈ 0.238.
        return good.toDouble() / total.toDouble()
    }

    private fun getBucket(frameIntervalNanos: Long): Int {
        return when {
            // Each check uses strict less-than, so a value exactly on an edge goes to the higher
            // bucket. A 30 ms frame (30,000,000 ns) fails the first check and passes the second,
            // so it lands in bucket 1.
            frameIntervalNanos < FRAME_NS_25_MS -> 0
            frameIntervalNanos < FRAME_NS_41_67_MS -> 1
            frameIntervalNanos < FRAME_NS_75_MS -> 2
            frameIntervalNanos < FRAME_NS_108_33_MS -> 3
            frameIntervalNanos < FRAME_NS_141_67_MS -> 4
            frameIntervalNanos < FRAME_NS_275_MS -> 5
            frameIntervalNanos < FRAME_NS_408_33_MS -> 6
            frameIntervalNanos < FRAME_NS_541_67_MS -> 7
            else -> 8
        }
    }

    private fun getBucketMs(frameIntervalMs: Long): Int {
        return when {
            frameIntervalMs.toDouble() < FRAME_MS_25_005 -> 0
            frameIntervalMs.toDouble() < FRAME_MS_41_675 -> 1
            frameIntervalMs.toDouble() < FRAME_MS_75_015 -> 2
            frameIntervalMs.toDouble() < FRAME_MS_108_355 -> 3
            frameIntervalMs.toDouble() < FRAME_MS_141_695 -> 4
            frameIntervalMs.toDouble() < FRAME_MS_275_055 -> 5
            frameIntervalMs.toDouble() < FRAME_MS_408_415 -> 6
            frameIntervalMs.toDouble() < FRAME_MS_541_775 -> 7
            else -> 8
        }
    }
}
