/*
 * Turns monitoring records into uploads: each BaseInfo passed to report() is checked against the
 * configured key and the report filter, then sent by the type of its data to one private method.
 * Every such method builds a report object, sets its tag, calls prepare() and then format(). A
 * null format() result ends the method without uploading anything. The JSON is sent with a
 * JsonUploader or, for file-backed reports, with a FileUploader, and the uploader's callback
 * handles the result. Construction must come first, because report() does nothing until
 * ReportConfig holds a non-empty auth key.
 */
package com.dalveren.apm.dem.reporter

import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.base.task.toBaseInfo
import com.dalveren.apm.base.utils.SpUtils
import com.dalveren.apm.dem.reporter.ssl.DefaultSslContextBuilder
import com.dalveren.apm.dem.reporter.uploader.DemUploader
import com.dalveren.apm.dem.reporter.uploader.FileUploader
import com.dalveren.apm.dem.reporter.uploader.callback.BatchJsonCallBack
import com.dalveren.apm.dem.reporter.uploader.callback.DefaultCallback
import com.dalveren.react_lib.core.ActivityInfoHolder
import com.dalveren.react_lib.core.ActivityReport
import com.dalveren.react_lib.core.AppDispatchers
import com.dalveren.react_lib.core.AppLogReport
import com.dalveren.react_lib.core.BaseInfo
import com.dalveren.react_lib.core.BlockInfo
import com.dalveren.react_lib.core.BlockReport
import com.dalveren.react_lib.core.CeilingInfoHolder
import com.dalveren.react_lib.core.CeilingReport
import com.dalveren.react_lib.core.ConfigMonitorInfo
import com.dalveren.react_lib.core.ConfigMonitorReport
import com.dalveren.react_lib.core.CrashInfo
import com.dalveren.react_lib.core.CrashReport
import com.dalveren.react_lib.core.FpsInfoHolder
import com.dalveren.react_lib.core.FpsReport
import com.dalveren.react_lib.core.HttpInfoHolder
import com.dalveren.react_lib.core.HttpReport
import com.dalveren.react_lib.core.IoInfoHolder
import com.dalveren.react_lib.core.IoReport
import com.dalveren.react_lib.core.JsonUploader
import com.dalveren.react_lib.core.LeakInfoHolder
import com.dalveren.react_lib.core.LeakReport
import com.dalveren.react_lib.core.LogInfo
import com.dalveren.react_lib.core.LogStore
import com.dalveren.react_lib.core.ReactBlockInfo
import com.dalveren.react_lib.core.ReactBlockReport
import com.dalveren.react_lib.core.ReactBridge
import com.dalveren.react_lib.core.ReactPageCostInfoHolder
import com.dalveren.react_lib.core.ReactPageCostReport
import com.dalveren.react_lib.core.ReactPageRenderHolder
import com.dalveren.react_lib.core.ReactPageRenderReport
import com.dalveren.react_lib.core.Reporter
import com.dalveren.react_lib.core.ReporterListener
import com.dalveren.react_lib.core.ReporterRegistry
import com.dalveren.react_lib.core.ReportConfig
import com.dalveren.react_lib.core.ReportFilter
import com.dalveren.react_lib.core.SqliteInfoHolder
import com.dalveren.react_lib.core.SqliteReport
import com.dalveren.react_lib.core.StartupInfoHolder
import com.dalveren.react_lib.core.StartupReport
import com.dalveren.react_lib.core.TcpInfoHolder
import com.dalveren.react_lib.core.TcpReport
import com.dalveren.react_lib.core.UploadCallback

import java.io.File
import java.net.HttpURLConnection
import java.net.URL

import javax.net.ssl.SSLContext

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Single Reporter implementation that owns all upload routing; constructing it changes
 * process-wide state (ReportConfig, ApmContext, the SSL setup, ReporterRegistry), so each new
 * instance repeats those steps.
 */
class DemReporter(authKey: String, override val url: String?, sslContext: SSLContext?) :
    Reporter {
    /**
     * Wraps DefaultCallback for crash uploads and keeps the BaseInfo so that, once the result is
     * known, it can reach that record's own file path and listener.
     */
    class CrashUploadCallback(private val info: BaseInfo) : UploadCallback {
        override fun onSuccess(connection: HttpURLConnection) {
            DefaultCallback.onSuccess(connection)

            val data = info.data
            if (data is CrashInfo) {
                // delete crash log if upload success
                if (data.crashPath.isNotEmpty() && File(data.crashPath).exists()) {
                    // deleteRecursively removes the crash path even when it is a directory; the
                    // emptiness and exists() checks skip records that have no file on disk.
                    File(data.crashPath).deleteRecursively()
                }

                // The crash's own callback fires only after the default success handling and the
                // file deletion, and only when the data really is a CrashInfo.
                data.callback?.onSuccess()
            }
        }

        override fun onFailure(
            connection: HttpURLConnection?,
            uploader: DemUploader?,
            appName: String?,
            authKey: String?
        ) {
            // Default failure handling runs first; the crash file is left on disk so that it still
            // exists after a failed upload.
            DefaultCallback.onFailure(connection, uploader)

            val data = info.data
            if (data is CrashInfo) {
                data.callback?.onFailure()
            }
        }
    }

    /**
     * Success and failure callback for file-based app-log uploads: removes the uploaded log file
     * and keeps LogStore informed of each outcome.
     */
    class LogUploadCallback(private val info: BaseInfo) : UploadCallback {
        override fun onSuccess(connection: HttpURLConnection) {
            val data = info.data
            if (data is LogInfo) {
                // delete log file if upload success
                if (data.logPath.isNotEmpty() && File(data.logPath).exists()) {
                    // Only the single file at logPath is deleted, and only after the server
                    // reported success.
                    File(data.logPath).delete()
                }
            }

            DefaultCallback.onSuccess(connection)
            // LogStore hears about the outcome only after the local file is handled and the
            // default callback has run.
            LogStore.onUploadSucceeded()
        }

        override fun onFailure(
            connection: HttpURLConnection?,
            uploader: DemUploader?,
            appName: String?,
            authKey: String?
        ) {
            // On failure the log file stays in place; only the default handling and LogStore are
            // told.
            DefaultCallback.onFailure(connection, uploader)
            LogStore.onUploadFailed()
        }
    }

    companion object {
        const val TAG = "DemReporter"
    }

    /**
     * Order matters: setup runs first, and the key added to ApmContext is read back from
     * ReportConfig, so it is whatever setup stored rather than the raw constructor argument.
     */
    init {
        ReportConfig.setup(authKey, url)
        ApmContext.authKeys.add(ReportConfig.authKey)

        // A custom SSL context is installed only when one is supplied; with null, whatever SSL
        // setup exists is left untouched.
        if (sslContext != null) {
            DefaultSslContextBuilder.install(sslContext)
        }

        ReporterRegistry.register(ReporterListener())

        // ReactBridge resolution runs in the background and the constructor does not wait for it,
        // so early React reports may find it unresolved (see reportReactBlock).
        GlobalScope.launch(AppDispatchers.background) {
            ReactBridge.resolve()
        }
    }

    /**
     * Config-monitor data is sent as one JSON body through DefaultCallback, and report() calls
     * this before the report filter is checked.
     */
    private fun reportConfigMonitor(info: BaseInfo) {
        val report = ConfigMonitorReport(info)
        report.tag = "config-monitor"
        report.prepare()
        val json = report.format() ?: return
        JsonUploader(
            json,
            URL(ReportConfig.urlFor("config-monitor")),
            callback = DefaultCallback
        ).upload()
    }

    /**
     * Crash data is sent as a file when the report has a non-blank filePath, and as JSON
     * otherwise.
     */
    private fun reportCrash(info: BaseInfo) {
        val report = CrashReport(info)
        report.tag = "android-crash"
        report.prepare()
        val json = report.format() ?: return
        // For example, a filePath of "" or " " takes the JSON branch. On the file branch,
        // encryption is requested only when uploadConfig.isEncrypted is false, while the JSON
        // branch always encrypts.
        val uploader = if (report.filePath.isNotBlank()) {
            FileUploader(
                content = json,
                path = report.filePath,
                url = URL(ReportConfig.uploadUrlFor("android-crash")),
                needCompress = true,
                callback = CrashUploadCallback(info),
                needEncrypt = !report.uploadConfig.isEncrypted
            )
        } else {
            JsonUploader(
                json = json,
                url = URL(ReportConfig.urlFor("android-crash")),
                needEncrypt = true,
                callback = CrashUploadCallback(info)
            )
        }
        uploader.upload()
    }

    /**
     * Batch upload of frame-rate samples: a missing holder or an empty list returns early, so the
     * !! below cannot throw.
     */
    private fun reportFps(info: BaseInfo) {
        val fps = info.data as? FpsInfoHolder
        if (fps?.fpsInfos.isNullOrEmpty()) {
            return
        }
        // The first sample's base info stands for the whole batch; for example, with three samples
        // only fpsInfos[0] supplies it.
        val baseInfo = fps!!.fpsInfos[0].toBaseInfo()
        val report = FpsReport(fps.fpsInfos, baseInfo)
        report.tag = "android-fps"
        report.prepare()
        val json = report.format() ?: return
        JsonUploader(
            json,
            URL(ReportConfig.batchUrlFor("android-fps")),
            needEncrypt = true,
            callback = BatchJsonCallBack
        ).upload()
    }

    /**
     * isFileUpload picks the path. Only the file path uses LogUploadCallback, so only it deletes
     * the log file and notifies LogStore; the JSON path always encrypts and uses DefaultCallback.
     */
    private fun reportAppLog(info: BaseInfo) {
        val report = AppLogReport(info)
        report.tag = "app-log"
        report.prepare()
        val json = report.format() ?: return
        val uploader = if (report.isFileUpload) {
            FileUploader(
                content = json,
                path = report.filePath,
                url = URL(ReportConfig.uploadUrlFor("app-log")),
                needCompress = true,
                callback = LogUploadCallback(info),
                needEncrypt = report.encryptEnabled
            )
        } else {
            JsonUploader(
                json = json,
                url = URL(ReportConfig.urlFor("app-log")),
                needEncrypt = true,
                callback = DefaultCallback
            )
        }
        uploader.upload()
    }

    /**
     * The target URL comes from the report's appId, and it is built before the check that the data
     * is a ReactBlockInfo; other data returns without uploading.
     */
    private fun reportReactBlock(info: BaseInfo) {
        val report = ReactBlockReport(info)
        report.tag = "rn-block"
        report.prepare()
        val json = report.format() ?: return
        val url = URL(ReportConfig.urlForApp(report.appId, "rn-block"))
        val data = info.data as? ReactBlockInfo ?: return
        val appName = data.reactRecord?.appName
        // An empty string from resolve is treated as "React app not resolved". appName and authKey
        // may both be null here when reactRecord is null.
        if (ReactBridge.resolve(appName = appName, authKey = data.reactRecord?.authKey) == "") {
            // React app not resolved yet, upload after a delay
            GlobalScope.launch(AppDispatchers.background) {
                // After a fixed wait of 10000 ms (10 s) the upload runs without checking
                // resolution again; both branches send the same JSON, URL and React name/key.
                delay(10000L)
                JsonUploader(
                    json,
                    url,
                    needEncrypt = true,
                    callback = DefaultCallback,
                    reactAppName = data.reactRecord?.appName,
                    reactAuthKey = data.reactRecord?.authKey
                ).upload()
            }
        } else {
            // Upload immediately
            JsonUploader(
                json,
                url,
                needEncrypt = true,
                callback = DefaultCallback,
                reactAppName = data.reactRecord?.appName,
                reactAuthKey = data.reactRecord?.authKey
            ).upload()
        }
    }

    /**
     * Batch upload of React page-cost records. The debug messages are built only when the log
     * level is at least DEBUG, and the tag string also selects the batch endpoint.
     */
    private fun reportReactPageCost(info: BaseInfo) {
        if (ApmLog.logLevel >= ApmLogState.DEBUG.value) {
            ApmLog.debug(TAG, "reportReactPageCost")
        }
        val cost = info.data as? ReactPageCostInfoHolder
        if (cost?.reactPageCostInfos.isNullOrEmpty()) {
            return
        }
        // Non-null is guaranteed by the early return above; the first record's base info describes
        // the whole batch.
        val baseInfo = cost!!.reactPageCostInfos[0].toBaseInfo()
        val report = ReactPageCostReport(cost.reactPageCostInfos, baseInfo)
        report.tag = "rn_render_auto"
        report.prepare()
        val json = report.format() ?: return
        JsonUploader(
            json,
            URL(ReportConfig.batchUrlFor("rn_render_auto")),
            needEncrypt = true,
            callback = BatchJsonCallBack
        ).also {
            if (ApmLog.logLevel >= ApmLogState.DEBUG.value) {
                ApmLog.debug(TAG, "reportReactPageCost, upload")
            }
        }.upload()
    }

    /**
     * Same flow as reportReactPageCost, for render records, under its own tag and batch endpoint.
     */
    private fun reportReactPageRender(info: BaseInfo) {
        if (ApmLog.logLevel >= ApmLogState.DEBUG.value) {
            ApmLog.debug(TAG, "reportReactPageRender")
        }
        val render = info.data as? ReactPageRenderHolder
        if (render?.reactPageRenderInfos.isNullOrEmpty()) {
            return
        }
        val baseInfo = render!!.reactPageRenderInfos[0].toBaseInfo()
        val report = ReactPageRenderReport(render.reactPageRenderInfos, baseInfo)
        report.tag = "rn_render"
        report.prepare()
        val json = report.format() ?: return
        JsonUploader(
            json,
            URL(ReportConfig.batchUrlFor("rn_render")),
            needEncrypt = true,
            callback = BatchJsonCallBack
        ).also {
            if (ApmLog.logLevel >= ApmLogState.DEBUG.value) {
                ApmLog.debug(TAG, "reportReactPageRender, upload")
            }
        }.upload()
    }

    /**
     * Entry point for every record; it returns early while ReportConfig.authKey is empty, which
     * covers any call before setup stored a key.
     */
    override fun report(info: BaseInfo) {
        if (ReportConfig.authKey.isEmpty()) {
            return // reporter not ready
        }

        // config monitor and leak data are reported regardless of the filter
        val infoData = info.data
        // The when below has no branch for these two types, so config-monitor and leak data are
        // uploaded only here and are never blocked by the filter.
        if (infoData is ConfigMonitorInfo) {
            reportConfigMonitor(info)
        } else if (infoData is LeakInfoHolder) {
            reportLeak(info)
        }

        // The filter decides from the data's kind and the flags stored in SpUtils; a rejected
        // record is dropped without any callback.
        if (!ReportFilter.isAllowed(info.data.kind, SpUtils.reportFlags)) {
            return // report is disabled
        }

        val data = info.data
        // The first matching type wins; types with no branch fall to else and are ignored.
        when (data) {
            is CeilingInfoHolder -> {
                reportCeiling(info)
            }

            is CrashInfo -> {
                reportCrash(info)
            }

            is IoInfoHolder -> {
                reportIo(info)
            }

            is SqliteInfoHolder -> {
                reportSqlite(info)
            }

            is FpsInfoHolder -> {
                reportFps(info)
            }

            is BlockInfo -> {
                reportBlock(info)
            }

            is HttpInfoHolder -> {
                reportHttp(info)
            }

            is TcpInfoHolder -> {
                reportTcp(info)
            }

            is ActivityInfoHolder -> {
                reportActivity(info)
            }

            is StartupInfoHolder -> {
                reportStartup(info)
            }

            is LogInfo -> {
                reportAppLog(info)
            }

            is ReactBlockInfo -> {
                reportReactBlock(info)
            }

            is ReactPageRenderHolder -> {
                reportReactPageRender(info)
            }

            is ReactPageCostInfoHolder -> {
                reportReactPageCost(info)
            }

            else -> {}
        }
    }

    /**
     * Batch upload of activity records, with the same empty check, first-record base info and
     * debug logging as the other batch methods.
     */
    private fun reportActivity(info: BaseInfo) {
        if (ApmLog.logLevel >= ApmLogState.DEBUG.value) {
            ApmLog.debug(TAG, "reportActivity")
        }
        val activity = info.data as? ActivityInfoHolder
        if (activity?.activityInfos.isNullOrEmpty()) {
            return
        }
        val baseInfo = activity!!.activityInfos[0].toBaseInfo()
        val report = ActivityReport(activity.activityInfos, baseInfo)
        report.tag = "android-activity"
        report.prepare()
        val json = report.format() ?: return
        JsonUploader(
            json,
            URL(ReportConfig.batchUrlFor("android-activity")),
            needEncrypt = true,
            callback = BatchJsonCallBack
        ).also {
            if (ApmLog.logLevel >= ApmLogState.DEBUG.value) {
                ApmLog.debug(TAG, "reportActivity, upload")
            }
        }.upload()
    }

    /**
     * Sqlite data always goes to the upload endpoint as a compressed file, with no encryption
     * argument passed.
     */
    private fun reportSqlite(info: BaseInfo) {
        val report = SqliteReport(info)
        report.tag = "android-sqlite"
        report.prepare()
        val json = report.format() ?: return
        FileUploader(
            content = json,
            path = report.filePath,
            url = URL(ReportConfig.uploadUrlFor("android-sqlite")),
            needCompress = true,
            callback = DefaultCallback
        ).upload()
    }

    /**
     * Startup data is sent as one encrypted JSON body to its own endpoint.
     */
    private fun reportStartup(info: BaseInfo) {
        val report = StartupReport(info)
        report.tag = "android-startup"
        report.prepare()
        val json = report.format() ?: return
        JsonUploader(
            json,
            URL(ReportConfig.urlFor("android-startup")),
            needEncrypt = true,
            callback = DefaultCallback
        ).upload()
    }

    /**
     * Leak data is always uploaded as a compressed file; report() reaches this before the filter
     * check.
     */
    private fun reportLeak(info: BaseInfo) {
        val report = LeakReport(info)
        report.tag = "android-leak"
        report.prepare()
        val json = report.format() ?: return
        FileUploader(
            content = json,
            path = report.filePath,
            url = URL(ReportConfig.uploadUrlFor("android-leak")),
            needCompress = true,
            callback = DefaultCallback
        ).upload()
    }

    /**
     * Block data is sent as one encrypted JSON body through DefaultCallback.
     */
    private fun reportBlock(info: BaseInfo) {
        val report = BlockReport(info)
        report.tag = "android-block"
        report.prepare()
        val json = report.format() ?: return
        JsonUploader(
            json,
            URL(ReportConfig.urlFor("android-block")),
            needEncrypt = true,
            callback = DefaultCallback
        ).upload()
    }

    /**
     * Batch upload of TCP records; for a null holder or an empty list it returns without building
     * a report.
     */
    private fun reportTcp(info: BaseInfo) {
        val tcp = info.data as? TcpInfoHolder
        if (tcp?.tcpInfos.isNullOrEmpty()) {
            return
        }
        val baseInfo = tcp!!.tcpInfos[0].toBaseInfo()
        val report = TcpReport(tcp.tcpInfos, baseInfo)
        report.tag = "android-tcp"
        report.prepare()
        val json = report.format() ?: return
        JsonUploader(
            json,
            URL(ReportConfig.batchUrlFor("android-tcp")),
            needEncrypt = true,
            callback = BatchJsonCallBack
        ).upload()
    }

    /**
     * Batch upload of HTTP records; tcpInfos, httpInfos and the other batch lists each use
     * batchUrlFor and BatchJsonCallBack.
     */
    private fun reportHttp(info: BaseInfo) {
        val http = info.data as? HttpInfoHolder
        if (http?.httpInfos.isNullOrEmpty()) {
            return
        }
        val baseInfo = http!!.httpInfos[0].toBaseInfo()
        val report = HttpReport(http.httpInfos, baseInfo)
        report.tag = "android-http"
        report.prepare()
        val json = report.format() ?: return
        JsonUploader(
            json,
            URL(ReportConfig.batchUrlFor("android-http")),
            needEncrypt = true,
            callback = BatchJsonCallBack
        ).upload()
    }

    /**
     * IO data always goes to the upload endpoint as a compressed file, in the same way as sqlite
     * and leak data.
     */
    private fun reportIo(info: BaseInfo) {
        val report = IoReport(info)
        report.tag = "android-io"
        report.prepare()
        val json = report.format() ?: return
        FileUploader(
            content = json,
            path = report.filePath,
            url = URL(ReportConfig.uploadUrlFor("android-io")),
            needCompress = true,
            callback = DefaultCallback
        ).upload()
    }

    /**
     * The upload mode in the report's config picks the transport after formatting.
     */
    private fun reportCeiling(info: BaseInfo) {
        val report = CeilingReport(info)
        report.tag = "android-ceiling"
        report.prepare()
        val json = report.format() ?: return

        // A mode equal to 1 selects a compressed file upload; any other value, for example 0 or 2,
        // selects an encrypted JSON upload.
        val uploader = if (report.uploadConfig.mode == 1) {
            FileUploader(
                content = json,
                path = report.filePath,
                url = URL(ReportConfig.uploadUrlFor("android-ceiling")),
                needCompress = true,
                callback = DefaultCallback
            )
        } else {
            JsonUploader(
                json = json,
                url = URL(ReportConfig.urlFor("android-ceiling")),
                needEncrypt = true,
                callback = DefaultCallback
            )
        }

        // Both uploader types are used through the same upload() call, so the chosen branch only
        // decides the transport.
        uploader.upload()
    }
}
