/*
 * Creates, finds and uploads crash report directories kept in a cache under the key "crash_anr".
 * Each directory is named by crash type, launch deadline and server time, and ends in "_M".
 * processReport prepares a builder's data and, when the developer requested it, hands the
 * throwable on or kills the process. sendReport walks the report directories newest first and
 * passes each to reportCrashFile. That method loads the stored files, applies the stack filter,
 * stamps fields taken from the directory name, zips extra files, then converts and reports. For
 * runtime reports, setCallback and waitReport share reportChannel: the upload callbacks or a
 * one-second timeout send a result, and the caller blocks until one arrives.
 */
package com.dalveren.apm.crash.monitor.builder

import android.content.Context
import android.os.Debug
import android.os.StrictMode
import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.activity.LaunchModeMonitor
import com.dalveren.apm.base.cache.ApmCache
import com.dalveren.apm.base.extension.LazyFactory
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.base.utils.TimeUtil
import com.dalveren.apm.base.task.report
import com.dalveren.apm.base.utils.ZipUtil
import com.dalveren.apm.crash.monitor.config.CoreConfiguration
import com.dalveren.apm.crash.monitor.config.ReportField
import com.dalveren.apm.crash.monitor.constant.ReportResult
import com.dalveren.apm.crash.monitor.data.CrashReportData
import com.dalveren.apm.crash.monitor.data.CrashReportDataFactory
import com.dalveren.apm.filecache.service.clean.CleanStrategyBuilder
import com.dalveren.apm.filecache.service.clean.CleanType
import com.dalveren.apm.filecache.service.clean.TriggerType
import com.dalveren.apm.filecache.service.extension.ensureDirectory
import com.dalveren.apm.filecache.service.extension.traverseCache
import com.dalveren.apm.memorydump.MemoryDumpHelper
import com.dalveren.react_lib.core.ApmDispatchers
import com.dalveren.react_lib.core.ApmLogger
import com.dalveren.react_lib.core.CrashReport
import com.dalveren.react_lib.core.CrashReportBuilder
import com.dalveren.react_lib.core.CrashReportConverter
import com.dalveren.react_lib.core.CrashReportStore
import com.dalveren.react_lib.core.CacheDirectory
import com.dalveren.react_lib.core.FileDescriptorMonitor
import com.dalveren.react_lib.core.ProcessFinisher
import com.dalveren.react_lib.core.ReportConstants
import com.dalveren.react_lib.core.ThrowableInfo
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.channels.Channel
import java.io.File
import java.util.Locale
import java.util.UUID

/**
 * defaultExceptionHandler may be null; in that case handleUncaughtException kills the process
 * instead of forwarding the crash.
 */
class ReportExecutor(
  private val context: Context,
  private val config: CoreConfiguration,
  private val crashReportDataFactory: CrashReportDataFactory,
  private val defaultExceptionHandler: Thread.UncaughtExceptionHandler?,
  private val processFinisher: ProcessFinisher
) {

  /**
   * Root directory of every report directory that hasPendingReport, createReportFile and
   * sendReport use; the directory is made to exist as soon as the cache is created.
   */
  private val dirCache: CacheDirectory by LazyFactory.create {
    return@create ApmCache.createCache(
      key = "crash_anr",
      cleanStrategy = CleanStrategyBuilder.buildWithCount(TriggerType.FETCH, count = 5, cleanType = CleanType.DIRECTORY)
    ).also { it.toFile().ensureDirectory() }
  }
  /**
   * The channel is conflated, so a send never suspends and only the latest result is kept.
   */
  private val reportChannel: Channel<ReportResult> = Channel(Channel.CONFLATED)
  /**
   * Stack substrings read from the "crash" report config; with no such config the list is empty,
   * so shouldFilterCrash returns false.
   */
  private val crashStackFilter: List<String> by LazyFactory.create {
    val reportConfig = ApmContext.config.reportConfigs["crash"]
    reportConfig?.filter ?: mutableListOf()
  }
  private val reportConverter = CrashReportConverter()

  fun processReport(reportBuilder: CrashReportBuilder) {
    // Data is prepared before anything else, so it is in place before the process is finished or
    // the exception is handed off.
    crashReportDataFactory.prepare(reportBuilder)

    if (reportBuilder.developerRequested) {
      processFinisher.finish(reportBuilder.getThread())
    }

    // Permits disk writes on this thread, so the logging and handler work that follow are not
    // flagged by StrictMode.
    StrictMode.allowThreadDiskWrites()
    if (ApmLogger.getLevel() >= ApmLogState.DEBUG.value) {
      ApmLogger.debug(
        TAG,
        "Wait for Interactions + worker ended. Kill Application ? ${reportBuilder.developerRequested}"
      )
    }

    if (reportBuilder.developerRequested) {
      //Check if debugger is attached
      if (Debug.isDebuggerConnected()) {
        ApmLogger.warn(TAG, "Warning: crash monitor may behave differently with a debugger attached")
      } else {
        // A missing throwable falls back to a new RuntimeException, so the handler always receives
        // a non-null value.
        val throwable: Throwable = reportBuilder.getThrowable() ?: RuntimeException()
        handleUncaughtException(reportBuilder.getThread(), throwable)
      }
    }
  }

  /**
   * Only "JAVA", "NATIVE" and "ANR" map to a lowercase prefix, for example "ANR" to "anr"; null or
   * any other type returns false without touching the disk.
   */
  fun hasPendingReport(crashType: String?): Boolean {
    val prefix =
      when (crashType) {
        "JAVA" -> "JAVA"
        "NATIVE" -> "NATIVE"
        "ANR" -> "ANR"
        else -> null
      }?.lowercase(Locale.ROOT) ?: return false

    val dir = dirCache.toFile()
    if (dir.exists() && dir.isDirectory) {
      val currentTimeMillis = System.currentTimeMillis()
      // A launch deadline of 1234 gives "1234" here and "anr_1234" on the next line.
      val launchTimePrefix = LaunchModeMonitor.getLaunchDeadlineMillis().toString()
      val currentTypePrefix = "${prefix}_${LaunchModeMonitor.getLaunchDeadlineMillis()}"
      // A directory matches if its name contains the launch deadline and it was modified less than
      // 60 s ago (any type), or if its name starts with the current type prefix.
      val files = dir.listFiles { file ->
        matchesReportDir(launchTimePrefix, currentTimeMillis, currentTypePrefix, file)
      }
      if (files != null && files.isNotEmpty()) {
        // Any match returns true; only the first one is logged.
        val reportDir = files[0]
        if (ApmLogger.getLevel() >= ApmLogState.DEBUG.value) {
          ApmLogger.debug(TAG, "${reportDir.name} exist.")
        }
        return true
      }
    }
    return false
  }

  /**
   * For type "JAVA", deadline 1234 and server time 5678 the name is "java_1234_5678_M". An unknown
   * type drops the prefix and gives "1234_5678_M", which reportCrashFile skips because it has only
   * three parts.
   */
  fun createReportFile(crashType: String?): File? {
    val name = StringBuilder().apply {
      val prefix = when (crashType) {
        "JAVA" -> "JAVA"
        "NATIVE" -> "NATIVE"
        "ANR" -> "ANR"
        else -> null
      }?.lowercase(Locale.ROOT)
      if (prefix != null) {
        append(prefix)
        append("_")
      }
    }.append(LaunchModeMonitor.getLaunchDeadlineMillis()).append("_")
      .append(TimeUtil.currentServerTime()).append("_M")
    return File(dirCache.toFile(), name.toString()).run {
      if (!exists()) {
        FileDescriptorMonitor.runWithFdRetry {
          mkdirs()
        }
      }
      // Existence is checked again after mkdirs; creation failure returns null, and an existing
      // directory of the same name is returned unchanged.
      if (exists()) {
        if (ApmLogger.getLevel() >= ApmLogState.DEBUG.value) {
          ApmLogger.debug(TAG, "${this.name} created successfully.")
        }
        this
      } else {
        if (ApmLogger.getLevel() >= ApmLogState.DEBUG.value) {
          ApmLogger.debug(TAG, "${this.name} created failed.")
        }
        null
      }
    }
  }

  /**
   * Only forwards or logs; this method never kills the process itself.
   */
  fun handleDisabledMonitor(t: Thread, e: Throwable) {
    if (defaultExceptionHandler != null) {
      ApmLogger.info(TAG,
          "Crash monitor is disabled for ${context.packageName}"+
          " - forwarding uncaught Exception on to default ExceptionHandler")
      defaultExceptionHandler.uncaughtException(t, e)
    } else {
      ApmLogger.error(TAG,
          "Crash monitor is disabled caught a ${e.javaClass.simpleName}"+
          " for ${context.packageName} - no default ExceptionHandler")
    }
  }

  fun shouldFilterCrash(crashData: CrashReportData): Boolean {
    // A missing stack trace becomes "", which only an empty filter entry matches; an empty entry
    // matches every stack.
    val stackTrace = crashData.getString(ReportField.JAVA_STACK_TRACE) ?: ""
    crashStackFilter.forEach { stack ->
      if (stackTrace.contains(stack)) {
        return true
      }
    }
    return false
  }

  fun reportLaunchEvent() {
    runCatching {
      // Launch event report
      CrashReport().apply {
        // The launch event is marked by thread name "NONE" and a fresh random UUID as process
        // name; failures are logged and never thrown.
        threadName = "NONE"
        processName = UUID.randomUUID().toString()
        sessionStartTime = TimeUtil.currentServerTime()
      }.report()
    }.onFailure { error ->
      ApmLogger.logError(TAG, "[launchReport] error", error)
    }
  }

  fun reportCrashFile(crashFile: File, crashReportData: CrashReportData? = null, runtime: Boolean = false) {
    // "anr_1234_5678_M" splits into type "anr", launch time "1234" and crash time "5678"; names
    // with fewer than four parts are ignored and left on disk.
    val names = crashFile.name.split("_")
    if (names.size < 4) return
    val crashType = names[0]
    val launchTime = names[1]
    val userCrashTime = names[2]

    runCatching {
      // Passed-in data skips all disk reading; otherwise the stack trace file is read first, then
      // each basic report file that exists, in order.
      val crashData = crashReportData ?: CrashReportData().also {
        // A report without a stack trace file is discarded
        val anrTxt = File(crashFile, "stacktrace.txt")
        if (!anrTxt.exists()) {
          crashFile.deleteRecursively()
          // A non-local return: the whole method exits here after deleting the directory, and
          // nothing is reported.
          return
        }

        it.putAll(CrashReportStore().readCrashReport(anrTxt))
        // Merge the basic report files into the crash data
        ReportConstants.BASIC_REPORT_FILES.forEach { fileName: String ->
          val jsonFile = File(crashFile, fileName)
          if (jsonFile.exists()) {
            it.putAll(CrashReportStore().readCrashReport(jsonFile))
          }
        }
      }


      // check if crash should be filtered
      if (shouldFilterCrash(crashData)) {
        // Delete crash file
        crashFile.deleteRecursively()
        ApmLogger.info(TAG, "The current stack contains filter stack info, will not report")
        return
      }

      // Values parsed from the directory name and its path are stamped after the filter check, so
      // filtered crashes are deleted without them.
      crashData.putString(ReportField.PROCESS_LAUNCH_TIME, launchTime)
      crashData.putString(ReportField.USER_CRASH_DATE, userCrashTime)
      crashData.putString(ReportField.FILE_PATH, crashFile.absolutePath)

      attachExtraFiles(crashFile, crashData);

      val crashInfo = reportConverter.convert(crashData)

      // The listener is attached before report() so that a result arriving early still reaches the
      // channel.
      if (runtime) {
        setCallback(crashInfo)
      }

      // Perform the report
      crashInfo.report()

      if (runtime) {
        // Blocks the calling thread until a success, a failure or the one-second timeout arrives.
        waitReport()
      }
    }.onFailure {
      // Any error during reading or reporting deletes the whole directory, so it is not tried
      // again; errors from the delete itself are only logged.
      ApmLogger.logError(TAG, "[reportData] error", it)
      // Delete crash file
      runCatching {
        val delete = crashFile.deleteRecursively()
        if (ApmLogger.getLevel() >= ApmLogState.DEBUG.value) {
          ApmLogger.debug(TAG, "[reportData] delete file $delete")
        }
      }.onFailure { throwable ->
        ApmLogger.logError(TAG, "[reportData] delete file error", throwable)
      }
    }
  }

  suspend fun sendReport() {
    val dir = dirCache.toFile()
    if (!dir.exists() || !dir.isDirectory) return
    // Directories are sorted newest first and reported with a 2 s pause between them; these calls
    // never wait for a result.
    val arrayFiles = dir.listFiles { file -> isReportDir(file) }
      ?.sortedWith(LastModifiedComparator())
      ?: return

    for (crashFile in arrayFiles) {
      reportCrashFile(crashFile)
      delay(2000L)
    }
  }

  fun handleUncaughtException(thread: Thread?, t: Throwable) {
    // Pass on to the original handler
    if (thread != null && defaultExceptionHandler != null) {
      if (ApmLogger.getLevel() >= ApmLogState.DEBUG.value) {
        ApmLogger.debug(TAG, "Handing Exception on to default ExceptionHandler")
      }
      defaultExceptionHandler.uncaughtException(thread, t)
    } else {
      processFinisher.killProcess()
    }
  }

  private fun setCallback(crashInfo: CrashReport) {
    // Drop any result left over from an earlier report.
    reportChannel.tryReceive()
    crashInfo.throwableInfo = object : ThrowableInfo {
      override fun onSuccess() {
        // Results are sent from the main scheduler; because the channel is conflated, the send
        // never suspends.
        GlobalScope.launch(ApmDispatchers.mainScheduler) {
          reportChannel.send(ReportResult.REALTIME_REPORT_SUCCESS)
        }
      }

      override fun onFailure() {
        GlobalScope.launch(ApmDispatchers.mainScheduler) {
          reportChannel.send(ReportResult.REALTIME_REPORT_FAILURE)
        }
      }
    }
  }

  /**
   * Nothing is done when extra.zip already exists in the report directory, which keeps repeat
   * calls from zipping again.
   */
  private fun attachExtraFiles(crashFile: File, crashData: CrashReportData) {
    val extraFilePath = crashFile.absolutePath
    val targetExtraFile = File(extraFilePath, "extra.zip")

    // OOM dump file
    if (crashData.getBoolean(ReportField.IS_OOM)) {
      if (!targetExtraFile.exists()) {
        // For PID 4321, the first memory dump file starting with "LowMemory_4321" is used.
        val prefix = "LowMemory_${crashData.getInt(ReportField.PID)}"
        val sourceExtraFile =
          MemoryDumpHelper.getDirCache().toFile().traverseCache().firstOrNull { file ->
            file.name.startsWith(
              prefix
            )
          }
            ?: return

        var zipExtraFile: File? = null
        // A .zip file is used as is and a .hprof file is zipped beside it; any other extension, or
        // a failed zip, leaves EXTRA_FILE unset.
        if (sourceExtraFile.name.endsWith(".zip")) {
          zipExtraFile = sourceExtraFile
        } else if (sourceExtraFile.name.endsWith(".hprof")) {
          val zipPath =
            sourceExtraFile.absolutePath.replace(
                ".hprof",
                ".zip"
            )
          val zipFile = File(zipPath)
          if (ZipUtil.zipFileList(listOf(sourceExtraFile), zipFile.absolutePath, false, true)) {
            zipExtraFile = zipFile
          }
        }

        if (zipExtraFile == null) {
          return
        }
        zipExtraFile.renameTo(targetExtraFile)
        crashData.putString(ReportField.EXTRA_FILE, targetExtraFile.absolutePath)
      }
    }
    else {
      // Outside OOM, the accepted files from the extra/ subdirectory are zipped into extra.zip.
      val extraDir = File(crashFile, "extra/");
      if (extraDir.isDirectory && !targetExtraFile.exists()) {
        val nativeExtraFiles = extraDir.listFiles { dir, name ->
          acceptExtraFile(dir, name)
        }

        if (nativeExtraFiles != null && ZipUtil.zipFileList(nativeExtraFiles.toList(), targetExtraFile.absolutePath)) {
          crashData.putString(ReportField.EXTRA_FILE, targetExtraFile.absolutePath)
        }
      }
    }

  }

  private fun acceptExtraFile(dir: File, name: String): Boolean {
    // Accepts by file name only, against NATIVE_REPORT_FILES; the dir argument is ignored.
    return ReportConstants.NATIVE_REPORT_FILES.contains(name)
  }

  private fun waitReport() {
    // Sends TIMEOUT after 1 s, so the receive below always ends. Whichever result reaches the
    // channel first is received, or the latest one if several arrive before receive.
    val timeoutJob = GlobalScope.launch(ApmDispatchers.ioDispatcher) {
      delay(1000L)
      reportChannel.send(ReportResult.REALTIME_REPORT_TIMEOUT)
    }

    try {
      runBlocking(ApmDispatchers.ioDispatcher) {
        // 执行crash上报后，等待结果返回
        val result = reportChannel.receive()
        if (ApmLogger.getLevel() >= ApmLogState.DEBUG.value) {
          ApmLogger.debug(TAG, "real-time crash data reporting ${result.value}")
        }
      }
    } catch (throwable: Exception) {
      ApmLogger.logError(TAG, "wait report error.", throwable)
    } finally {
      // Cancelling stops a pending timeout from reaching the channel later.
      timeoutJob.cancel()
    }
  }

  private class LastModifiedComparator : Comparator<File> {

    override fun compare(lhs: File, rhs: File): Int {
      // Arguments are swapped, so files sort by descending lastModified, newest first.
      return java.lang.Long.compare(rhs.lastModified(), lhs.lastModified())
    }
  }


  companion object {
    const val TAG = "ReportExecutor"
    @JvmStatic fun isReportDir(dir: File): Boolean {
        // Any directory whose name ends in "_M" counts, even one without a type prefix.
        return dir.isDirectory && dir.name.endsWith("_M")
    }

    @JvmStatic fun matchesReportDir(
      launchTimePrefix: String,
      currentTimeMillis: Long,
      currentTypePrefix: String,
      file: File,
    ): Boolean {
      // Since && binds tighter than ||, this reads as (contains launch deadline && modified under
      // 60 s ago) || startsWith type prefix.
      return file.isDirectory && (file.name.contains(launchTimePrefix) && currentTimeMillis - file.lastModified() < 60 * 1000L || file.name.startsWith(currentTypePrefix))
    }
  }
}
