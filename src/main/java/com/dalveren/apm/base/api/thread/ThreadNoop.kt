/*
 * Pass-through thread provider: its factories create plain threads in the given group, named by
 * prefix plus a counter, and wrapThread hands back the thread it receives.
 */
package com.dalveren.apm.base.api.thread

import com.dalveren.android.spear.SpearNoop
import com.dalveren.react_lib.core.ThreadFactoryProvider
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * ThreadApi 的 noop 实现
 */
@SpearNoop
class ThreadNoop : ThreadFactoryProvider {
    /**
     * One counter per instance, shared by all its factories, so numbering runs on across them:
     * prefix a- then b- gives a-1 then b-2.
     */
    private val threadIdIncrementer = AtomicInteger(0)

    override fun newThreadFactory(threadGroup: ThreadGroup?, namePrefix: String?): ThreadFactory {
        return object : ThreadFactory {
            override fun newThread(runnable: Runnable?): Thread {
                // A null namePrefix is interpolated as the text null, giving names like null3.
                return Thread(threadGroup, runnable, "$namePrefix${threadIdIncrementer.incrementAndGet()}")
            }
        }
    }

    override fun wrapThread(thread: Thread): Thread {
        return thread
    }
}
