/*
 * Contract for timing a React page: ping settings, tags, block start and end by id, FPS reports
 * and lifecycle hooks.
 */
package com.dalveren.react_lib.core

interface ReactPerformanceMonitor : PageState2 {

  fun setPingInterval(pingInterval: Long)
  fun setPingDelay(pingInterval: Long)
  fun markTag(tag: String?)

  /**
   * Keeps the inherited behaviour.
   */
  @Deprecated("auto record by react marker")
  override fun autoRecord() = super.autoRecord()

  fun getRecorder(): ReactInfo

  fun startBlock(blockId: Long)
  fun endBlock(blockId: Long)
  fun reportFps(uiFps: Double, jsFps: Double)

  fun onPause()

  fun onResume()

  fun onCreate()

  fun onDestroy()
}
