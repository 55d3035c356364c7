/*
 * Exposes the memory ceiling feature as an installable module that holds a registry of heap-dump
 * listeners and supplies the factory for its task.
 */
package com.dalveren.apm.memory.ceiling

import com.dalveren.apm.base.api.observer.CallbackObserver
import com.dalveren.react_lib.core.ComponentSpec.ModuleMarker
import com.dalveren.react_lib.core.ConfigProvider3
import com.dalveren.react_lib.core.Installable
import com.dalveren.react_lib.core.ObserverProvider
import com.dalveren.react_lib.core.HeapDumpListener
import com.dalveren.react_lib.core.MemoryCeilingTaskFactory

@ModuleMarker
class MemoryCeilingModule : ObserverProvider, Installable {

  /**
   * Listeners registered here are reached through the ObserverProvider interface that this module
   * implements.
   */
  override var callbackObserver: CallbackObserver<HeapDumpListener> = CallbackObserver()

  /**
   * Each call creates a new factory and passes this module to it.
   */
  override fun taskFactory(): ConfigProvider3 = MemoryCeilingTaskFactory(this)

  /**
   * The explicit qualifier fixes that Installable's install is the one that runs.
   */
  override fun install() {
    super<Installable>.install()
  }
}
