package com.dalveren.apm.core.workflow

import android.widget.Toast
import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.cache.ApmCache
import com.dalveren.apm.base.utils.ZipUtil
import com.dalveren.apm.filecache.service.extension.recreateEmptyFile
import com.dalveren.apm.filecache.service.path.PathProviders
import com.dalveren.react_lib.core.CoroutineDispatchers
import com.dalveren.react_lib.core.CoroutineLauncher
import com.dalveren.react_lib.core.CoroutineScopes
import com.dalveren.react_lib.core.DateHelper
import com.dalveren.react_lib.core.FileWalks
import java.io.File
import kotlin.text.d
import kotlinx.coroutines.s

object ExportHelper {
    const val TAG = "ExportHelper"

    /**
     * Runs on the background dispatcher; only the Toast is posted back to main, because Android
     * requires Toasts to be shown from the main thread.
     */
    fun exportToday(): s {
        return CoroutineLauncher.launch(
            CoroutineScopes.global,
            CoroutineDispatchers.background,
            block = {
                val today = DateHelper.dateFormat.currentDate()
                File(
                    "${ApmContext.context.getExternalFilesDir(null)}/Apm-$today.zip"
                ).also { recreateEmptyFile(it) }.run {
                    // The zip target was just recreated empty, so a second export on the same day
                    // overwrites the earlier archive.
                    collectLogFiles(
                        ApmCache.getRootCachePath(), today
                    ).apply {
                        addAll(
                            collectLogFiles(
                                ApmCache.getRootDataPath(), today
                            )
                        )
                        addAll(
                            collectLogFiles(
                                PathProviders.getDefaultProvider()
                                    .getPath("", true)
                                    .plus("ApmNet/"),
                                today
                            )
                        )
                        // Adds at most one FLogger file: the first one walked whose modification
                        // date matches today.
                        todayLog(today)?.let { add(it) }
                    }.let { list ->
                        ZipUtil.zipFiles(
                            list,
                            absolutePath
                        ).let { result ->
                            CoroutineLauncher.launch(CoroutineScopes.global, CoroutineDispatchers.main, block = {
                                Toast.makeText(
                                    ApmContext.context,
                                    if (result) "export to ${this@run.absolutePath}" else "zip failed",
                                    Toast.LENGTH_SHORT
                                ).show()
                            })
                        }

                    }
                }
            })
    }

    private fun todayLog(dayStr: String): File? {
        return File(
            "${ApmContext.context.getExternalFilesDir(null)}/FLogger/FLogger_main/"
        ).run {
            if (exists() && isDirectory) {
                FileWalks.walk(this).filter { it.isFile }.firstOrNull {
                    // Matches by last-modified date, not file name, so a file last written
                    // yesterday is skipped.
                    DateHelper.dateFormat.format(it.lastModified()) == dayStr
                }
            } else null
        }
    }

    /**
     * Looks only two levels below apmDir, never at files directly inside it. Returns an empty list
     * if apmDir is missing or has no entries.
     */
    private fun collectLogFiles(apmDir: String, timeStr: String): ArrayList<File> {
        val logs = ArrayList<File>()
        val dir = File(apmDir)
        if (!dir.exists()) return logs
        val dirs = dir.listFiles()
        if (dirs.isNullOrEmpty()) return logs
        dirs.forEach {
            it.listFiles()?.forEach { file ->
                if (d.ᵅ(file.name, timeStr)) {
                    logs.add(file)
                } else {
                    // A matching entry is added as is, even a directory, and is not descended
                    // into; only non-matching directories are searched one level deeper.
                    if (file.isDirectory) {
                        file.listFiles()?.forEach { f ->
                            if (d.ᵅ(f.name, timeStr)) {
                                logs.add(f)
                            }
                        }
                    }
                }
            }
        }
        return logs
    }
}
