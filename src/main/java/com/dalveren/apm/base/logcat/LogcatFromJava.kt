/*
 * Reads this process's recent logcat output by running the logcat command and filtering its lines.
 * readLogs builds the command line from buffer, line count, PID and priority, starts the process,
 * reads up to the line limit through LogLineReader and destroys the process afterwards.
 * readLogcatAsync runs readLogs on an IO coroutine, writes any non-empty result to a file in a
 * lazily created cache directory and hands back that path through a channel. Arguments stored by
 * executeCommand replace the default "-v time" format on later reads.
 */
package com.dalveren.apm.base.logcat

import android.Manifest
import com.dalveren.apm.base.extension.LazyFactory
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.base.utils.FileUtil
import com.dalveren.apm.filecache.service.FileCacheService
import com.dalveren.apm.filecache.service.clean.CleanStrategyBuilder
import com.dalveren.apm.filecache.service.clean.TriggerType
import com.dalveren.apm.filecache.service.extension.ensureDirectory
import com.dalveren.react_lib.core.ApmDispatchers
import com.dalveren.react_lib.core.ApmLogger
import com.dalveren.react_lib.core.LogLineReader
import com.dalveren.react_lib.core.LogcatReader
import com.dalveren.react_lib.core.PermissionChecker
import com.dalveren.react_lib.core.SdkVersions
import com.dalveren.react_lib.core.CacheFileCreator
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import java.io.InputStream

class LogcatFromJava : LogcatReader {

    /**
     * The cache directory is created on the first read of logcatDir and its directory on disk is
     * ensured at that moment, not when this reader is constructed.
     */
    private val logcatDirCache = LazyFactory.create {
        FileCacheService.getOrCreateCacheDir("LogCat", true,
                cleanStrategy = CleanStrategyBuilder.buildWithCount(TriggerType.FETCH, 3)).apply {
            toFile().ensureDirectory()
        }
    }

    val logcatDir
        get() = logcatDirCache.value

    private val defaultArgs = listOf("-v", "time")

    private var extraArgs: List<String> = emptyList()

    private fun readLogcatOutput(
        isNoBlocking: Boolean,
        src: InputStream,
        matcher: ((String) -> Boolean)?,
        limit: Int
    ): String {
        val reader = LogLineReader(src).withFilter(matcher).withLimit(limit)
        // Only non-blocking reads get the 3000 ms timeout; otherwise readAll waits until the limit
        // is reached or the stream ends.
        if (isNoBlocking) {
            reader.withTimeout(3000) // 3s to prevent blocking
        }
        return reader.readAll()
    }

    override suspend fun readLogcatAsync(): String? {
        val channel: Channel<String> = Channel()
        // The rendezvous channel carries exactly one value from every branch of this block, so the
        // receive below always has a sender; the empty string means no logs, missing permission or
        // an error.
        GlobalScope.launch(ApmDispatchers.ioDispatcher) {
            try {
                if (!SdkVersions.isAtLeastJellyBean() &&
                        !PermissionChecker.hasAppPermission(Manifest.permission.READ_LOGS)) {
                    channel.send("")
                    return@launch
                }

                // Passing false means no timeout, the default buffer, verbose priority and the
                // 100-line default.
                val logcat: String = readLogs(false, null, null, null)
                if (logcat.isEmpty()) {
                    channel.send("")
                    return@launch
                }
                // A null from createFile makes this throw, which the catch below turns into an
                // empty result.
                val resFile = CacheFileCreator.createFile(logcatDir, "app_log", "log", true)!!
                FileUtil.write(resFile.absolutePath, logcat, false)
                channel.send(resFile.absolutePath)
            } catch (ex: Exception) {
                ApmLogger.logErrorWithThrowable(TAG, ex)
                channel.send("")
            }
        }
        return channel.receive()
    }

    override fun readLogs(isNoExpectBlocking: Boolean, bufferName: String?, priority: Char?, lines: Int?): String {
        val args = mutableListOf<String>()
        args.add("logcat")
        // bufferName could be null
        if (bufferName != null) {
            // Specify buffer name
            args.add("-b")
            args.add(bufferName)
        }

        // Number of recent lines to read
        val linesCount = lines ?: 100
        args.add("-t")
        args.add("$linesCount")

        // Get current PID
        val currPid: Int = android.os.Process.myPid()
        // On N and above, logcat filters by PID itself; below N, from Jelly Bean up or with a
        // non-positive PID, nothing is filtered. Only older releases match the "1234):" text in
        // each line, for PID 1234.
        val expectedTag: String? = when {
            // --pid option added since Android N
            SdkVersions.isAtLeastN() -> {
                args.add("--pid")
                args.add("$currPid")
                null
            }
            SdkVersions.isAtLeastJellyBean() || currPid <= 0 -> {
                null
            }
            // Without the --pid option, lines are matched by the "(PID)" in the message
            else -> {
                "$currPid):"
            }
        }

        // Parameters added by developer
        args.addAll(extraArgs.ifEmpty { defaultArgs })

        // *:<priority>
        args.add("*:${priority ?: 'V'}")

        // Matcher used to filter logcat lines
        val matcher = expectedTag?.let { { line: String -> line.contains(it) } }

        // For example, readLogs(true, "main", 'E', null) on N with PID 1234 and no extra arguments
        // runs: logcat -b main -t 100 --pid 1234 -v time *:E.
        var process: Process? = null
        return try {
            try {
                process = ProcessBuilder().command(args)
                    .redirectErrorStream(true)
                    .start()
                // Read the stream of logcat output
                if (ApmLogger.getLevel() >= ApmLogState.DEBUG.value) {
                    ApmLogger.debug(
                        TAG,
                        "Retrieving logcat output (buffer:${bufferName ?: "default"})..."
                    )
                }
                val inputStream: InputStream = process.inputStream
                readLogcatOutput(
                    isNoExpectBlocking,
                    inputStream,
                    matcher,
                    linesCount
                )
            } catch (ex: Exception) {
                ApmLogger.logErrorWithThrowable(TAG, ex)
                ""
            }
        } finally {
            // Destroying the process in finally stops logcat even when reading fails or times out.
            process?.destroy()
        }
    }

    override fun executeCommand(args: List<String>?) {
        // A null or empty list brings back the default "-v time" arguments on the next read.
        extraArgs = args ?: emptyList()
    }

    companion object {
        private const val TAG = "LogcatFromJava"
    }
}
