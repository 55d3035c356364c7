/*
 * Holds the app-wide coroutine dispatchers and, once the object is first touched, sends uncaught
 * thread errors to the error log. Each pool dispatcher wraps the executor that ThreadPoolManager
 * supplies. If that executor is null, it uses a ThreadPoolDispatcher of the matching type.
 */
package com.dalveren.react_lib.core

import android.os.Looper
import com.dalveren.threadpool.ThreadPoolType
import kotlinx.coroutines.CoroutineDispatcher
import android.os.Handler
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

object ApmDispatchers {

  const val TAG = "ApmDispatcher"

  /**
   * Runs before the dispatcher fields below, because object initializers run in source order.
   */
  init {
    CrashHandler.getInstance().setListener { t, e ->
      handleUncaught(t, e)
    }
  }

  @JvmField
  val mainScheduler: HandlerDispatcher = createMainScheduler()
  @JvmField
  val ioDispatcher: CoroutineDispatcher = ThreadPoolManager.getInstance().ioExecutor?.asCoroutineDispatcher() ?: ThreadPoolDispatcher(ThreadPoolType.IO)
  @JvmField
  val cpuDispatcher: CoroutineDispatcher = ThreadPoolManager.getInstance().cpuExecutor?.asCoroutineDispatcher() ?: ThreadPoolDispatcher(ThreadPoolType.CPU)
  @JvmField
  val singleDispatcher: CoroutineDispatcher = ThreadPoolManager.getInstance().singleExecutor?.asCoroutineDispatcher() ?: ThreadPoolDispatcher(ThreadPoolType.Single)

  /**
   * Prefers the shared main handler from AdapterCore and falls back to a new one on the main
   * looper.
   */
  fun createMainScheduler(): HandlerDispatcher {
    val handler =
        AdapterCore.getThreadManagerHandler().mainHandler
            ?: Handler(Looper.getMainLooper())
    return handler.asCoroutineDispatcher("fast-main")
  }

  private fun handleUncaught(t: Thread, e: Throwable) {
    ApmLogger.logErrorWithThrowable(TAG, e)
  }

}
