/*
 * Packs files into one zip or gzip archive at an output path and reports success as a Boolean
 * instead of throwing. zipFileList and zipFiles both reduce their input to absolute paths of files
 * that exist, then hand them to zipFilePathList. zipFilePathList opens the output, copies each
 * file into it and closes it, logging errors through ApmLogger. zipFileList can also remove the
 * source files once the archive call has returned true.
 */
package com.dalveren.apm.base.utils

import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.react_lib.core.ApmLogger
import com.dalveren.react_lib.core.JsMethod
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import java.util.zip.GZIPOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object ZipUtil {

    /**
     * Log tag used when the output file cannot be opened.
     */
    const val TAG = "ZipUtil"

    /**
     * 把文件列表压缩成 zip (文件压缩)
     */
    @JsMethod(name = "zipFileList")
    fun zipFileList(
        allFiles: List<File>,
        outputPath: String,
        isGzip: Boolean = false,
        isDeleteSource: Boolean = false
    ): Boolean {
        // Starts false so that if zipFilePathList throws, the finally block keeps the sources.
        var zipped = false
        try {
            // Missing files are dropped here, so three inputs with one absent pass two paths on.
            zipped = zipFilePathList(allFiles.filter { it.exists() }.map { it.absolutePath }, outputPath, isGzip)
            return zipped
        } finally {
            // Sources are deleted in finally, only when zipping returned true.
            if (isDeleteSource && zipped) {
                // Loops over the original list, not the filtered one; a false result from delete
                // is ignored and any exception is swallowed, so the true result still stands.
                try {
                    for (f in allFiles) {
                        if (f.exists()) {
                            f.delete()
                        }
                    }
                } catch (e: Exception) {
                    // ignore
                }
            }
        }
    }

    /**
     * 把文件列表压缩成 zip (文件压缩)
     * 注意: 当前只适用于zip/gzip的压缩, 不适用于7z/rar等格式
     */
    @JsMethod(name = "zipFilePathList")
    fun zipFilePathList(
        allFiles: List<String>,
        outputPath: String,
        isGzip: Boolean = false
    ): Boolean {
        try {
            // Opening creates or truncates the file at outputPath; an IOException here, including
            // from the gzip header write, goes to the outer catch.
            val zipFile: DeflaterOutputStream = BufferedOutputStream(
                FileOutputStream(File(outputPath))
            ).let {
                // Gzip mode has no entries, so the bytes of all files go into one compressed
                // stream.
                if (isGzip) GZIPOutputStream(it) else ZipOutputStream(it)
            }

            // Errors while writing entries are logged and make the result false; errors while closing are only logged; the stream is always closed
            try {
                // Paths whose files no longer exist are skipped without affecting the result.
                allFiles.filter { File(it).exists() }
                    .forEach { file ->
                        File(file).let { inputFile ->
                            if (!isGzip && zipFile is ZipOutputStream) {
                                // The entry name is only the file name, so two paths ending in the
                                // same name make ZipOutputStream throw on the duplicate and the
                                // call returns false.
                                zipFile.putNextEntry(ZipEntry(inputFile.name))
                                zipFile.setLevel(Deflater.BEST_COMPRESSION)
                            }
                            // Copies with a 20480-byte buffer; use closes the input even if the
                            // copy fails.
                            FileInputStream(inputFile).use { inputStream ->
                                inputStream.copyTo(zipFile, 20480)
                            }
                            // Per-file failures in the entry loop are logged and make the result
                            // false.
                            zipFile.flush()
                            if (!isGzip && zipFile is ZipOutputStream) {
                                zipFile.closeEntry()
                            }
                        }
                    }
            } catch (e: Throwable) {
                // Logged only when the logger level is at or above DEBUG.
                if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
                    ApmLogger.debug("safelyUse", e.message.toString())
                }
                // The finally block still closes the stream before this false is returned.
                return false
            } finally {
                try {
                    // Closing writes the zip directory or gzip trailer; without it the archive is
                    // incomplete.
                    zipFile.close()
                } catch (e: Throwable) {
                    if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
                        ApmLogger.debug("safelyUse", e.message.toString())
                    }
                }
            }
            // True means the output file could be opened and every entry was written.
            return true
        } catch (e: IOException) {
            ApmLogger.logError(TAG, "outputPath: $outputPath", e)
            return false
        }
    }

    /**
     * 把dir所有文件压缩
     * 1. 不递归文件夹
     * 2. 支持gzip压缩
     */
    fun zipFiles(
        dir: String,
        outputPath: String,
        isGzip: Boolean = false
    ): Boolean {
        // A null listing, such as for a missing path or a non-directory, returns false before any
        // output is created.
        return zipFilePathList(
            (File(dir).listFiles() ?: return false).asSequence()
                .filter { it.exists() }
                .filter { it.isFile }
                .map { it.absolutePath }
                .toList(),
            outputPath,
            isGzip
        )
    }
}
