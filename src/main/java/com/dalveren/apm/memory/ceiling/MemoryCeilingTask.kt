/*
 * Samples Java heap use and process PSS on each run, and when used heap exceeds a configured
 * fraction of the maximum heap, writes a zipped hprof dump, reports it in the background and
 * notifies heap-dump listeners. checkMemoryCeiling fills the shared pss and heapUsed fields, which
 * run then copies before launching work. Two atomic flags make the dump-and-report path and a
 * delayed empty report each happen at most once per instance. getExpiryMillis returns the
 * configured interval.
 */
package com.dalveren.apm.memory.ceiling

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.extension.LazyFactory
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.base.task.report
import com.dalveren.apm.base.ui.DebugView
import com.dalveren.apm.memory.vm.VmReader
import com.dalveren.apm.memorydump.MemoryDumpHelper
import com.dalveren.react_lib.core.ApmDispatchers
import com.dalveren.react_lib.core.ApmLogger
import com.dalveren.react_lib.core.CacheFileCreator
import com.dalveren.react_lib.core.ExpiryPolicy
import com.dalveren.react_lib.core.MemoryCeilingFiles
import com.dalveren.react_lib.core.MemoryCeilingInfo
import com.dalveren.react_lib.core.ObserverProvider
import com.dalveren.react_lib.core.SuspendAction
import com.dalveren.react_lib.core.TaskDescriptor
import com.dalveren.react_lib.core.ZipArchiver
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

open class MemoryCeilingTask(
  property: TaskDescriptor,
  private val ceilingApi: ObserverProvider?
) : SuspendAction(property), ExpiryPolicy {

  /**
   * Set by the first run over the threshold and never reset, so each instance makes at most one
   * dump.
   */
  private var running = AtomicBoolean(false)
  private var reportLaunched = AtomicBoolean(false)

  /**
   * The config value is read as a percentage, so 80 becomes 0.8. A missing config also gives 0.8.
   */
  private val ceilingThreshold: Float by LazyFactory.create {
    ApmContext.config.reportConfigs["memory_ceiling"]?.parsedThreshold?.div(
        100) ?: .8f
  }
  private val interval: Long by LazyFactory.create {
    val repeatInterval = ApmContext.config.reportConfigs["memory_ceiling"]?.parsedRepeatInterval
        ?: -1L
    // A negative or missing value becomes 5000 ms, while zero is kept.
    if (repeatInterval < 0L) 5000L else repeatInterval
  }

  private var pss: Long = 0L
  private var heapUsed: Long = 0L

  override suspend fun run() {
    if (checkMemoryCeiling()) {
      var dumpFilePath = ""
      // Copies the fields that checkMemoryCeiling just set, so the background report uses this
      // run's numbers. For example, 400 MB used of a 512 MB maximum gives a rate of about 0.78.
      val currentHeapUsed = heapUsed
      val currentHeapRate = heapUsed.toDouble() / Runtime.getRuntime().maxMemory()
      val currentPss = pss
      if (running.compareAndSet(false, true)) {
        dumpFilePath = generateHprofZip()
        GlobalScope.launch(ApmDispatchers.ioDispatcher) {
          reportHeapDump(currentHeapUsed, currentHeapRate, currentPss, dumpFilePath)
        }
      }
      // Listeners are told on every run over the threshold. dumpFilePath stays empty on later runs
      // and when the dump or zip failed.
      ceilingApi?.callbackObserver?.forEachListener {
        onHeapDump(currentHeapUsed, currentHeapRate, dumpFilePath)
      }
    }
    if (reportLaunched.compareAndSet(false, true)) {
      GlobalScope.launch(ApmDispatchers.ioDispatcher) {
        launchReport()
      }
    }
  }

  override fun getExpiryMillis(): Long = interval

  private fun formatMemoryUse(memoryUse: Float): String {
    // Truncates rather than rounds, so 0.83456 becomes "0.834", while a short string such as "0.5"
    // is kept whole.
    val minLength = minOf(5, memoryUse.toString().length)
    return memoryUse.toString().substring(0, minLength)
  }

  private suspend fun generateHprofZip(): String {
    var zipPath = ""
    val dumpPaths = mutableListOf<String>()
    MemoryDumpHelper.generateHprof(MemoryCeilingFiles.fileName())?.also {
      dumpPaths += it
      zipPath = CacheFileCreator.createFile(MemoryDumpHelper.getDirCache(), MemoryCeilingFiles.fileName(), "zip", true)?.absolutePath ?: ""
      // If zipping fails, the path is cleared so no report is sent. If hprof generation returns
      // null, the result is also empty.
      if (ZipArchiver.zipFiles(dumpPaths, zipPath)) {
        if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
          ApmLogger.debug(TAG, "generate hprof zip: $zipPath")
        }
      } else {
        zipPath = ""
      }
    }
    return zipPath
  }

  // Returns the process PSS in bytes
  private fun getProcessPss(pId: Int): Long {
    try {
      val activityManager = ApmContext.context.getSystemService(
          Context.ACTIVITY_SERVICE) as? ActivityManager
      if (activityManager != null) {
        val memoryInfoArray = activityManager.getProcessMemoryInfo(intArrayOf(pId))
        if (memoryInfoArray != null && memoryInfoArray.isNotEmpty()) {
          // totalPss is in KB, so it is multiplied by 1024 to give bytes. Any failure returns 0.
          return memoryInfoArray[0].totalPss * 1024L
        }
      }
    } catch (e: Exception) {
      ApmLogger.logErrorWithThrowable(TAG, e)
    }
    return 0L
  }

  private fun checkMemoryCeiling(): Boolean {
    pss = getProcessPss(Process.myPid())
    val runtime = Runtime.getRuntime()
    val heapAllocated = runtime.totalMemory()
    val heapFree = runtime.freeMemory()
    heapUsed = heapAllocated - heapFree
    val maxMem = runtime.maxMemory()
    // Usage is measured against the maximum heap, not the allocated heap. For example, 200 MB used
    // of 256 MB is about 0.78, which is under the 0.8 default.
    val memoryUse = heapUsed.toFloat() / maxMem

    logMemoryState(heapAllocated, heapFree, memoryUse)

    return memoryUse > ceilingThreshold
  }

  // Reports an empty record once, after a delay
  private suspend fun launchReport() {
    // Waits 10 seconds, then sends a type 0 record with every figure set to zero.
    delay(10000)

    val memoryCeilingInfo = MemoryCeilingInfo().apply {
      type = 0
      heapSize = 0L
      heapRate = 0.0
      vmSize = 0L
      pss = 0L
    }
    memoryCeilingInfo.report()
  }

  private fun reportHeapDump(heapUsedSize: Long, heapUsedRate: Double, pssSize: Long, dumpFilePath: String) {
    // Nothing is sent if no zip exists or if the feature named by this task's property is
    // disabled.
    if (dumpFilePath.isNotBlank() && ApmContext.isFeatureEnabled(property.name)) {
      val memoryCeilingInfo = MemoryCeilingInfo().apply {
        type = 1
        heapSize = heapUsedSize
        heapRate = heapUsedRate
        vmSize = VmReader.readVmSize()
        pss = pssSize
        this.dumpFilePath = dumpFilePath
      }
      memoryCeilingInfo.report()
    }
  }

  private fun logMemoryState(heapAllocated: Long, heapFree: Long, memoryUse: Float) {
    // Only runs after the context is initialized. Every figure is shown in KB.
    if (ApmContext.isInitialized) {
      DebugView.api().setMessage(
          "memory_ceiling",
          "<Memory> PSS=${pss / BYTES_PER_KB} Heap[Max=${Runtime.getRuntime().maxMemory() / BYTES_PER_KB} " +
              "Alloc=${heapAllocated / BYTES_PER_KB} Free=${heapFree / BYTES_PER_KB}] KB")
      DebugView.api().setStatus("memory_ceiling", "mem ${formatMemoryUse(memoryUse)}")
    }
  }

  companion object {
    const val TAG = "MemoryCeilingTask"
    const val BYTES_PER_KB = 1024
  }
}
