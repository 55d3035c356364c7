package com.dalveren.react_lib.core

import android.os.Looper
import com.dalveren.threadpool.ThreadPoolType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

object ApmDispatchers {

  const val TAG = "ApmDispatcher"

  /**
   * Object initializers run top to bottom, so the crash listener is set before any dispatcher is
   * created.
   */
  init {
    CrashHandler.getInstance().setListener { t, e ->
      handleUncaught(t, e)
    }
  }

  @JvmField
  val mainScheduler: CoroutineDispatcherBase = createMainScheduler()
  /**
   * Each dispatcher prefers the host's executor. If the host returns null, it falls back to a
   * local ThreadPoolDispatcher of the matching type.
   */
  @JvmField
  val ioDispatcher: CoroutineDispatcher = AdapterCore.getThreadManagerHandler().ioExecutor()?.asCoroutineDispatcher() ?: ThreadPoolDispatcher(ThreadPoolType.IO)
  @JvmField
  val cpuDispatcher: CoroutineDispatcher = AdapterCore.getThreadManagerHandler().cpuExecutor()?.asCoroutineDispatcher() ?: ThreadPoolDispatcher(ThreadPoolType.CPU)
  @JvmField
  val singleDispatcher: CoroutineDispatcher = AdapterCore.getThreadManagerHandler().singleExecutor()?.asCoroutineDispatcher() ?: ThreadPoolDispatcher(ThreadPoolType.Single)

  fun createMainScheduler(): CoroutineDispatcherBase {
    // If the host gives no handler, one is built on the main looper.
    val handler =
        AdapterCore.getThreadManagerHandler().mainHandler()
            ?: createHandler(Looper.getMainLooper(), true)
    return MainDispatchers.createDispatcher(handler, "fast-main")
  }

  private fun handleUncaught(t: Thread, e: Throwable) {
    ApmLogger.logErrorWithThrowable(TAG, e)
  }

}
