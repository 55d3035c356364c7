/*
 * Builds a zip of the current day's APM logs off the main thread and then shows a toast with the
 * result. exportToday names the archive after TimeUtil's current date and gathers files from three
 * places: the cache root, the data root, and the ApmNet folder under the default path.
 * collectLogFiles matches those files by name against the date. todayLog adds at most one FLogger
 * file, matched by its modified date instead. The list goes to ZipUtil, and the toast is posted
 * back on the main dispatcher.
 */
package com.dalveren.apm.core.workflow

import android.widget.Toast
import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.cache.ApmCache
import com.dalveren.apm.base.utils.ZipUtil
import com.dalveren.apm.filecache.service.extension.recreateEmptyFile
import com.dalveren.apm.filecache.service.path.PathProviders
import java.io.File
import com.dalveren.apm.base.utils.TimeUtil
import com.dalveren.react_lib.core.ApmDispatchers
import com.dalveren.react_lib.core.ApmScopes
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object ExportHelper {
    const val TAG = "ExportHelper"

    fun exportToday(): Job {
        // Running on the IO dispatcher keeps the disk and zip work off the UI thread. The returned
        // Job lets the caller wait for or cancel the export.
        return ApmScopes.global.launch(ApmDispatchers.ioDispatcher) {
                val today = TimeUtil.getCurrentDate()
                File(
                    "${ApmContext.context.getExternalFilesDir(null)}/Apm-$today.zip"
                ).also { it.recreateEmptyFile() }.run {
                    collectLogFiles(
                        ApmCache.ROOT_CACHE_PATH, today
                    ).apply {
                        addAll(
                            collectLogFiles(
                                ApmCache.ROOT_DATA_PATH, today
                            )
                        )
                        addAll(
                            collectLogFiles(
                                PathProviders.DEFAULT
                                    .getValue("", true)
                                    .plus("ApmNet/"),
                                today
                            )
                        )
                        // The FLogger file is chosen by modification date, not by name, so it can
                        // be included even when its name has no date in it.
                        todayLog(today)?.let { add(it) }
                    }.let { list ->
                        ZipUtil.zipFileList(
                            list,
                            absolutePath
                        ).let { result ->
                            ApmScopes.global.launch(ApmDispatchers.mainScheduler) {
                                Toast.makeText(
                                    ApmContext.context,
                                    if (result) "export to ${this@run.absolutePath}" else "zip failed",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }

                    }
                }
            }
    }

    private fun todayLog(dayStr: String): File? {
        return File(
            "${ApmContext.context.getExternalFilesDir(null)}/FLogger/FLogger_main/"
        ).run {
            if (exists() && isDirectory) {
                // walk recurses into subfolders, and firstOrNull stops at the first match, so this
                // returns one file at most.
                this.walk().filter { it.isFile }.firstOrNull {
                    TimeUtil.formatDate(it.lastModified()) == dayStr
                }
            } else null
        }
    }

    private fun collectLogFiles(apmDir: String, timeStr: String): ArrayList<File> {
        val logs = ArrayList<File>()
        val dir = File(apmDir)
        // A missing root, an empty root or an unreadable root (listFiles returning null) all give
        // an empty list rather than an error.
        if (!dir.exists()) return logs
        val dirs = dir.listFiles()
        if (dirs.isNullOrEmpty()) return logs
        dirs.forEach {
            // listFiles returns null for plain files, so files sitting directly in apmDir are
            // never checked. Only the contents of its subfolders are checked.
            it.listFiles()?.forEach { file ->
                if (file.name.contains(timeStr)) {
                    // A matching directory is added whole and is not searched any further.
                    logs.add(file)
                } else {
                    // A non-matching folder is searched just one more level down. So
                    // root/a/b/x_<date> is found, but root/a/b/c/x_<date> is not.
                    if (file.isDirectory) {
                        file.listFiles()?.forEach { f ->
                            if (f.name.contains(timeStr)) {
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
