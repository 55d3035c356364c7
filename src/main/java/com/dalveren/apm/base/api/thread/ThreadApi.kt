package com.dalveren.apm.base.api.thread

import com.dalveren.android.spear.SpearService
import java.util.concurrent.ThreadFactory

/**
 * replace returns the thread to use in place of its argument. Returning the argument unchanged is
 * valid, as ThreadNoop shows.
 */
@SpearService
interface ThreadApi {
    /**
     * factory is used to instantiate the executor.
     * @param threadGroup the th-group the thread belongs to.
     * @param namePrefix the thread name prefix.
     */
    fun factory(threadGroup: ThreadGroup?, namePrefix: String?): ThreadFactory

    /**
     * replace is for thread inject usage
     * @param thread original thread instance
     * @return the thread instance to inject
     */
    fun replace(thread: Thread): Thread
}
