/*
 * Supplies a fixed memory_leak module info with IO dispatch, and each getConfig call wraps it in a
 * new SuspendInitAction.
 */
package com.dalveren.react_lib.core

import com.dalveren.apm.base.api.module.DispatchType

class MemoryLeakProvider : ConfigProvider3 {
  private val config = ApmModuleInfo("memory_leak", DispatchType.IO)

  override fun getRequestInfo(): ApmModuleInfo {
    return config
  }

  override fun getConfig(): SuspendLogSink {
    return SuspendInitAction(getRequestInfo())
  }
}
