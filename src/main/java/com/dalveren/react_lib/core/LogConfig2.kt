/*
 * Collects logging settings into an immutable object, made only through its nested builder. The
 * builder starts from defaults, and each setter overwrites one field and returns the builder so
 * calls can chain. build copies the current values into a new LogConfig2. The secret key
 * initializer is the one setting with no default, so build fails until it has been set. Setters
 * may be called in any order and more than once; the last value wins.
 */
package com.dalveren.react_lib.core

import java.util.concurrent.TimeUnit

/**
 * The constructor is private, so instances come from LogConfigBuilder.build. Sizes are in bytes,
 * and durations pair a count with its TimeUnit.
 */
class LogConfig2 private constructor(
    val baseContext: ModuleConfig,
    val logDir: String,
    val maxSizePerLogFile: Long,
    val maxFileWriteTime: Pair<Long, TimeUnit>,
    val maxFileRetentionTime: Pair<Long, TimeUnit>,
    val formatter: HashMap<String, (Any) -> String>,
    val appVersionName: String,
    val uploadInterval: Pair<Long, TimeUnit>,
    val maxSizePerLogItem: Long,
    val maxLogFolderSize: Long,
    val secretKey: (() -> String)?,
    val isAdbLogEnabled: Boolean,
    val isDiskLogEnabled: Boolean,
    val spLogsCompressionEnabled: Boolean,
    val spLoggerUseXlog: Boolean,
    val longLogDetectionEnabled: Boolean,
    val metricReportApi: ((path: Any) -> Unit)?,
    val nonfatalReportApi: (() -> Unit)?,
    val logDataProvider: ((path: Any) -> String)?
) {

  /**
   * Mutable builder tied to one ModuleConfig, which is passed unchanged into the built config.
   */
  class LogConfigBuilder(private val baseContext: ModuleConfig) {

    private var logDir = "sp_logs"
    /**
     * Default 2 MiB: 2 * 1024 * 1024 = 2,097,152 bytes.
     */
    private var maxSizePerLogFile = 2 * 1024L * 1024
    private var maxFileWriteTime: Pair<Long, TimeUnit> = 1L to TimeUnit.DAYS
    private var maxFileRetentionTime: Pair<Long, TimeUnit> = 7L to TimeUnit.DAYS // default 7 days
    private var appVersionName = "undefined"
    private var uploadInterval: Pair<Long, TimeUnit> = 1L to TimeUnit.DAYS
    /**
     * Formatters are keyed by tag. This same map instance goes to every config built from this
     * builder, so later putFormatter calls also show up in configs already built.
     */
    private val formatter = hashMapOf<String, (Any) -> String>()
    /**
     * Default 100 KiB, that is 102,400 bytes per item.
     */
    private var maxSizePerLogItem = 100 * 1024L
    /**
     * Default 20 MiB for the whole folder, ten times the per-file default.
     */
    private var maxLogFolderSize = 20 * 1024L * 1024
    private var metricReportApi: ((path: Any) -> Unit)? = null
    private var nonfatalReportApi: (() -> Unit)? = null
    private var secretKeyInitializer: (() -> String)? = null
    private var logDataProvider: ((path: Any) -> String)? = null
    private var isAdbLogEnabled: Boolean = false
    /**
     * Adb and disk logging both stay off unless enabled explicitly.
     */
    private var isDiskLogEnabled: Boolean = false
    private var spLogsCompressionEnabled = false
    private var spLoggerUseXlog = false
    private var longLogDetectionEnabled: Boolean = false

    fun getBaseContext(): ModuleConfig = baseContext

    fun setLogDir(logDir: String): LogConfigBuilder {
      this.logDir = logDir
      return this
    }

    fun setMaxSizePerLogFile(maxSizePerLogFileInBytes: Long): LogConfigBuilder {
      this.maxSizePerLogFile = maxSizePerLogFileInBytes
      return this
    }

    fun setMaxSizePerLogItem(maxSizePerLogItemInBytes: Long): LogConfigBuilder {
      this.maxSizePerLogItem = maxSizePerLogItemInBytes
      return this
    }

    /**
     * Stored as a Pair, such as 12 to TimeUnit.HOURS. No check is made that duration is positive.
     */
    fun setMaxFileWriteTime(duration: Long, unit: TimeUnit): LogConfigBuilder {
      this.maxFileWriteTime = duration to unit
      return this
    }

    fun setMaxLogFolderSize(maxLogFolderSizeInBytes: Long): LogConfigBuilder {
      this.maxLogFolderSize = maxLogFolderSizeInBytes
      return this
    }

    /**
     * Only the function is stored; it is not called here.
     */
    fun setSecretKeyInitializer(secretKeyInitializer: () -> String): LogConfigBuilder {
      this.secretKeyInitializer = secretKeyInitializer
      return this
    }

    fun setAdbLogEnabled(isEnabled: Boolean): LogConfigBuilder {
      this.isAdbLogEnabled = isEnabled
      return this
    }

    fun setMaxFileRetentionTime(duration: Long, unit: TimeUnit): LogConfigBuilder {
      this.maxFileRetentionTime = duration to unit
      return this
    }

    fun setLongLogDetectionEnabled(longLogDetectionEnabled: Boolean): LogConfigBuilder {
      this.longLogDetectionEnabled = longLogDetectionEnabled
      return this
    }

    fun setLogDataProvider(logDataProvider: ((path: Any) -> String)?): LogConfigBuilder {
      this.logDataProvider = logDataProvider
      return this
    }

    fun setSpLogsCompressionEnabled(isEnabled: Boolean): LogConfigBuilder {
      this.spLogsCompressionEnabled = isEnabled
      return this
    }

    fun setDiskLogEnabled(isEnabled: Boolean): LogConfigBuilder {
      this.isDiskLogEnabled = isEnabled
      return this
    }

    /**
     * A second call with the same tag replaces the earlier formatter.
     */
    fun putFormatter(tag: String, formatter: (Any) -> String): LogConfigBuilder {
      this.formatter[tag] = formatter
      return this
    }

    fun setAppVersionName(appVersionName: String): LogConfigBuilder {
      this.appVersionName = appVersionName
      return this
    }

    fun setUploadInterval(duration: Long, unit: TimeUnit): LogConfigBuilder {
      this.uploadInterval = duration to unit
      return this
    }

    fun setMetricReportApi(metricReportApi: ((path: Any) -> Unit)?): LogConfigBuilder {
      this.metricReportApi = metricReportApi
      return this
    }

    fun setNonfatalReportApi(nonfatalReportApi: (() -> Unit)?): LogConfigBuilder {
      this.nonfatalReportApi = nonfatalReportApi
      return this
    }

    fun setSpLoggerUseXlog(useXlog: Boolean): LogConfigBuilder {
      this.spLoggerUseXlog = useXlog
      return this
    }

    fun build(): LogConfig2 {
      // Without a secret key initializer this throws IllegalStateException; every other field
      // falls back to its default.
      val secretKeyInitializer = secretKeyInitializer ?: throw IllegalStateException("SecretKeyInitializer must not be null")
      return LogConfig2(
          baseContext,
          logDir,
          maxSizePerLogFile,
          maxFileWriteTime,
          maxFileRetentionTime,
          formatter,
          appVersionName,
          uploadInterval,
          maxSizePerLogItem,
          maxLogFolderSize,
          secretKeyInitializer,
          isAdbLogEnabled,
          isDiskLogEnabled,
          spLogsCompressionEnabled,
          spLoggerUseXlog,
          longLogDetectionEnabled,
          metricReportApi,
          nonfatalReportApi,
          logDataProvider
      )
    }
  }
}
