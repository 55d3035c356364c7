package com.dalveren.react_lib.core

/**
 * Sampler that captures the current stack trace of a thread.
 */
object ThreadStackSampler : BlockDetector {

    /**
     * Thread.stackTrace returns an empty array for a thread that is not alive, so the sample can
     * be empty.
     */
    override suspend fun detectBlock(thread: Thread, time: Long): StackSample {
        val stack = thread.stackTrace
        return JavaStackTraceHolder(stack)
    }
}
