/*
 * Copies an OkHttp response body to storage, either to a path through AtomicFile or, on Android Q
 * and later, into the shared Downloads collection under a display name made unique by querying
 * MediaStore. Both routes stream in 4 KB chunks. Both return null when there is no body or an
 * IOException occurs, logging the error through LoggerProvider.
 */
package com.dalveren.react_lib.core

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import androidx.core.util.AtomicFile
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.ResponseBody

object DownloadUtils {
    @JvmStatic
    fun downloadToFile(body: ResponseBody?, pathName: String): Uri? {
        body ?: return null
        val atomicFile = AtomicFile(File(pathName))
        var os: FileOutputStream? = null
        var inputStream: InputStream? = null

        try {
            val buffer = ByteArray(4096)
            inputStream = body.byteStream()
            // AtomicFile writes to a side file and replaces the target only on finishWrite, so a
            // failed copy leaves any earlier file intact.
            os = atomicFile.startWrite()
            while (true) {
                val length = inputStream.read(buffer)
                if (length == -1) break
                os.write(buffer, 0, length)
            }
            atomicFile.finishWrite(os)
            // Cleared so the finally block skips failWrite on a stream already committed; while
            // still set, failWrite discards the partial write.
            os = null
            return Uri.fromFile(atomicFile.baseFile)
        } catch (e: IOException) {
            LoggerProvider.get().e("DownloadUtils", "download error", e)
            return null

        } finally {
            inputStream?.close()
            if (os != null) atomicFile.failWrite(os)
        }

    }

    @RequiresApi(Build.VERSION_CODES.Q)
    fun resolveUniqueName(fileName: String, context: Context): String {
        // Splits at the last dot, so report.tar.gz gives base report.tar and extension .gz, and
        // the later candidates are report.tar(1).gz, report.tar(2).gz and so on.
        val dotIndex = fileName.lastIndexOf('.')
        val baseName: String
        val extension: String
        if (dotIndex == -1) {
            baseName = fileName
            extension = ""
        } else {
            baseName = fileName.substring(0, dotIndex)
            extension = fileName.substring(dotIndex)
        }

        var candidate = fileName
        var counter = 1
        while (true) {
            val cursor = context.contentResolver.query(
                MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.MediaColumns._ID),
                "${MediaStore.MediaColumns.DISPLAY_NAME} = ?",
                arrayOf(candidate),
                null
            )
            // Returns the first name whose query gives a non-null cursor with no rows; a match or
            // a null cursor moves on to the next numbered name.
            if (cursor != null && cursor.count == 0) {
                cursor.close()
                return candidate
            }
            cursor?.close()
            candidate = "$baseName($counter)$extension"
            counter++
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    fun saveToDownloads(body: ResponseBody?, fileName: String, context: Context): Uri? {
        body ?: return null
        val resolvedName = resolveUniqueName(fileName, context)
        val resolver = context.contentResolver
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, resolvedName)
            put(MediaStore.MediaColumns.MIME_TYPE, "application/octet-stream")
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
        }

        return try {
            val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values) ?: return null
            // When no stream can be opened, the inserted uri is returned with nothing written.
            val outputStream = resolver.openOutputStream(uri) ?: return uri
            // use closes both the output stream and the body stream even when the copy throws.
            outputStream.use { out ->
                body.byteStream().use { input ->
                    val buffer = ByteArray(4096)
                    while (true) {
                        val length = input.read(buffer)
                        if (length == -1) break
                        out.write(buffer, 0, length)
                    }
                }
            }
            uri
        } catch (e: IOException) {
            LoggerProvider.get().e("DownloadUtils", "download error", e)
            null
        }
    }
}
