/*
 * Writes extra diagnostic files for crashes that are neither ANRs nor native crashes. collectField
 * first makes an "extra" directory under the report file, then closes the held stream, then writes
 * fd.txt, pthread.txt and maps.txt into that directory. The fd list goes through writeToFile,
 * which falls back to a plain Kotlin write. The pthread and maps dumps are written by EnvBridge
 * into a descriptor it opens. Nothing is returned as field data, so the output exists only as
 * these files.
 */
package com.dalveren.apm.crash.monitor.collector

import android.content.Context
import com.dalveren.apm.crash.monitor.bridge.EnvBridge
import com.dalveren.apm.crash.monitor.config.CoreConfiguration
import com.dalveren.apm.crash.monitor.config.ReportField
import com.dalveren.apm.crash.monitor.data.CrashReportData
import com.dalveren.react_lib.core.CrashReportBuilder
import com.dalveren.react_lib.core.FileDescriptorMonitor
import java.io.File
import java.io.FileOutputStream

class ExtraFileCollector : BaseReportFieldCollector(ReportField.EXTRA_FILE) {

    // Held open until collection, then closed to free a file descriptor for the dumps.
    val devNullStream: FileOutputStream = FileOutputStream("/dev/null")

    /**
     * Returned as this collector's file name by getFileName.
     */
    var extraName: String? = null

    override fun shouldCollect(context: Context, config: CoreConfiguration, collect: ReportField, reportBuilder: CrashReportBuilder): Boolean {
        // All three checks must hold: the base check passes, the crash type is not "ANR", and the
        // crash is not native.
        return super.shouldCollect(context, config, collect, reportBuilder) && reportBuilder.crashType != "ANR" && !reportBuilder.isNativeCrash
    }

    override fun collectField(context: Context, reportField: ReportField, config: CoreConfiguration, reportBuilder: CrashReportBuilder, crashFile: File?): CrashReportData? {

        val crashDir = File(reportBuilder.reportFile, "extra/")
        ensureDir(crashDir)
        // This must run before the three dumps so the descriptor it frees is available to them.
        devNullStream.close()
        dumpFileDescriptors(crashDir)
        dumpPthreads(crashDir)
        dumpMaps(crashDir)

        // Null means no report data for this field, because the results live only in the files
        // written above.
        return null
    }

    fun writeToFile(data: String, file: File) {
        // Falls back to a plain write when the native write fails.
        if (!EnvBridge.trace(file.absolutePath, data)) {
            FileDescriptorMonitor.runWithFdRetry {
                file.writeText(data)
            }
        }
    }

    fun dumpMaps(crashDir: File) {
        val mapsFile = File(crashDir.absolutePath, "maps.txt")
        // A negative descriptor means the open failed, so this dump is skipped and nothing is
        // closed.
        val fd = EnvBridge.openFile(mapsFile.absolutePath)
        if (fd >= 0) {
            EnvBridge.writeMaps(fd)
            EnvBridge.closeFile(fd)
        }
    }

    fun dumpPthreads(crashDir: File) {
        val pthreadFile = File(crashDir.absolutePath, "pthread.txt")
        val fd = EnvBridge.openFile(pthreadFile.absolutePath)
        if (fd >= 0) {
            EnvBridge.writePthread(fd)
            EnvBridge.closeFile(fd)
        }
    }

    fun dumpFileDescriptors(crashDir: File) {
        val fdFile = File(crashDir.absolutePath, "fd.txt")
        // Unlike the other two dumps, this text is built in Kotlin and then written with the
        // fallback path.
        writeToFile(FileDescriptorMonitor.dumpOpenFds(), fdFile)
    }

    fun ensureDir(crashFile: File) {
        // mkdirs also creates any missing parent directories, such as the report directory itself.
        if (!crashFile.exists()) {
            crashFile.mkdirs()
        }
    }

    override fun getFileName(): String? {
        return this.extraName
    }
}
