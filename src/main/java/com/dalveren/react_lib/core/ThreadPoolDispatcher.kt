package com.dalveren.react_lib.core

import com.dalveren.threadpool.ThreadPoolType
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ExecutorCoroutineDispatcher

/**
 * Runs coroutines on ThreadPoolManager's default pool of the given type.
 */
class ThreadPoolDispatcher(type: ThreadPoolType) : ExecutorCoroutineDispatcher() {
    override val executor: Executor = ThreadPoolManager.getInstance().getDefaultExecutor(type)

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        executor.execute(block)
    }

    override fun close() {
        (executor as? java.util.concurrent.ExecutorService)?.shutdown()
    }
}
