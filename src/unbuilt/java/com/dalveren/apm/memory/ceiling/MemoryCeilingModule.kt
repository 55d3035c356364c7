package com.dalveren.apm.memory.ceiling

import com.dalveren.apm.base.api.observer.CallbackObserver
import com.dalveren.react_lib.core.ApmModule
import com.dalveren.react_lib.core.ApmModuleMarker
import com.dalveren.react_lib.core.CeilingApi
import com.dalveren.react_lib.core.CeilingTaskProvider
import com.dalveren.react_lib.core.HeapDumpListener
import com.dalveren.react_lib.core.MemoryCeilingTaskFactory

@ApmModuleMarker
class MemoryCeilingModule : CeilingApi, ApmModule {

  /**
   * Task code notifies HeapDumpListener instances through ceilingApi.observer, so listeners added
   * here hear every ceiling crossing.
   */
  override var observer: CallbackObserver<HeapDumpListener> = CallbackObserver()

  override fun taskFactory(): CeilingTaskProvider = MemoryCeilingTaskFactory(this)

  /**
   * The explicit qualifier fixes that ApmModule's install is the one that runs.
   */
  override fun install() {
    super<ApmModule>.install()
  }
}
