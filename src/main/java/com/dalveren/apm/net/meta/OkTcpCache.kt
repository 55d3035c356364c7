/*
 * Buffers TCP network metrics until batchRecord gathers them into one OkTcpModule. A lazily
 * created coroutine Mutex guards the pending list for both the asynchronous adds and the batch
 * drain.
 */
package com.dalveren.apm.net.meta

import com.dalveren.apm.base.extension.LazyFactory
import com.dalveren.react_lib.core.ApmDispatchers
import com.dalveren.react_lib.core.ApmScopes
import com.dalveren.react_lib.core.NetMetrics
import com.dalveren.react_lib.core.OkTcpModule
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object OkTcpCache {
  private val mutex = LazyFactory.create {
    kotlinx.coroutines.sync.Mutex()
  }

  private fun getMutex(): Mutex {
    return mutex.value
  }

  private var pendingRecords = ArrayList<NetMetrics>()

  fun addRecord(info: NetMetrics) {
    // The add runs in a launched coroutine, so a record added just before batchRecord may land in
    // the next batch.
    ApmScopes.global.launch(ApmDispatchers.ioDispatcher) {
      getMutex().withLock {
        pendingRecords.add(info)
      }
    }
  }

  /**
   * Returns null when nothing is pending. Otherwise it copies and clears the list under the same
   * lock, so each record appears in exactly one batch.
   */
  suspend fun batchRecord(): OkTcpModule? {
    getMutex().withLock {
      if (pendingRecords.isEmpty()) {
        return null
      }
      val module = OkTcpModule()
      module.entries = ArrayList(pendingRecords)
      pendingRecords.clear()
      return module
    }
  }

}
