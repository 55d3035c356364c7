/*
 * Copies content behind a Uri into a newly named file under the app's internal files directory,
 * and provides the path and readability helpers that this copy relies on. uriToLocalPath takes an
 * extension from the MIME type and passes it to generatePictureName. It then asks
 * generatePictureStorageFile to resolve the directory and create the directory and file, and
 * streams the content into that file. Readability is tested by opening a file Uri through the
 * ContentResolver. The only shared state is the name counter.
 */
package com.dalveren.react_lib.core

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.webkit.MimeTypeMap
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

object PictureFileUtils2 {
    const val TAG = "[LiveChat]" + "FileUtils"
    const val PICTURE_PREFIX = "Picture_"
    const val DATE_PATTERN = "yyyyMMddHHmmss"
    /**
     * Appended to every generated name, so two names made in the same second still differ; it
     * starts at zero in each process.
     */
    private val counter = AtomicInteger()

    fun toFile(filePath: String?): File? {
        // A blank path such as "  " gives null rather than a File.
        return if (filePath.isNullOrBlank()) {
            null
        } else {
            File(filePath)
        }
    }

    fun File.deleteFileOrDirectory(): Boolean {
        return if (this.exists()) {
            if (this.isFile) {
                this.delete()
            } else this.isDirectory && this.deleteRecursively()
        } else {
            false
        }
    }

    fun uriToLocalPath(context: Context, uri: Uri): String? = try {
        val contentResolver = context.contentResolver
        val extension =
                MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(uri))
        val targetFile = generatePictureStorageFile(context, generatePictureName(extension))
        // Without an input stream nothing is copied and null is returned
        contentResolver.openInputStream(uri)?.use { inputStream ->
            FileOutputStream(targetFile).use { outputStream -> inputStream.copyTo(outputStream) }
            // If generatePictureStorageFile returned null, FileOutputStream throws a
            // NullPointerException, and the catch below turns that into null.
            targetFile?.absolutePath
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    fun generatePictureStorageFile(context: Context, pictureName: String): File? {
        if (pictureName.isBlank()) {
            Log.e(TAG, "generatePictureStorageFile() >>> invalid picture name:$pictureName")
            return null
        }

        val dir = pictureDirectory(context) ?: return null

        if (!ensureDirectory(context, dir)) {
            return null
        }

        val path = "$dir${File.separator}${pictureName}"
        val file = File(path)

        // runCatching turns any exception into null, and the returns inside it still leave the
        // whole function.
        runCatching {
            // A file the resolver can already open is kept and later overwritten. Otherwise
            // createNewFile must succeed, and it returns false if the file already exists.
            if (!isFileReadable(context, file)) {
                if (!file.createNewFile()) {
                    Log.d(TAG, "generatePictureStorageFile() >>> fail to create picture file:$path")
                    return null
                }
            }
            Log.d(TAG, "generatePictureStorageFile() >>> picture file path:$path")
        }.onFailure { return null }
        return file
    }

    @SuppressLint("SimpleDateFormat")
    fun generatePictureName(extension: String? = null): String = buildString {
        append(PICTURE_PREFIX)
        // With counter 3 and extension "jpg", the name is "Picture_", then 14 date digits, then
        // "_3.jpg".
        append(SimpleDateFormat(DATE_PATTERN, Locale.US).format(Date()))
        append("_${counter.getAndIncrement()}")
        extension?.let { append(".$it") }
    }

    fun isFileReadable(context: Context, file: File?): Boolean {
        // A null file counts as unreadable.
        return file?.let { canOpenFile(context, it) } ?: false
    }

    fun canOpenFile(context: Context, file: File): Boolean {
        return try {
            // A null descriptor counts as unreadable. Only FileNotFoundException is caught, so
            // other exceptions reach the caller.
            val descriptor =
                    context.contentResolver.openAssetFileDescriptor(Uri.fromFile(file), "r")
                            ?: return false
            try {
                // A failed close is ignored because the successful open already proved the file is
                // readable.
                descriptor.close()
            } catch (e: IOException) {
            }
            true
        } catch (e: FileNotFoundException) {
            false
        }
    }

    fun ensureDirectory(context: Context, dir: String?): Boolean {
        if (dir.isNullOrBlank()) {
            return false
        }

        val directory = File(dir)
        // Since && binds tighter than ||, an existing readable directory passes without calling
        // mkdirs. Otherwise mkdirs decides, and it returns false when the path already exists, so
        // an existing directory that the resolver cannot open fails.
        return (isFileReadable(context, directory) && directory.isDirectory ||
                directory.mkdirs()).also { result ->
            if (!result) {
                Log.e(TAG, "mkdirs() >>> fail to mkdirs:$dir")
            }
        }
    }

    fun pictureDirectory(context: Context): String? {
        // Yields a path ending in Pictures/livechat under filesDir; a null anywhere in the chain
        // gives null.
        return context.applicationContext
                ?.filesDir
                ?.path
                ?.let { filesDir ->
                    "$filesDir${File.separator}${Environment.DIRECTORY_PICTURES}${File.separator}livechat"
                }
    }

    fun isPathReadable(context: Context, filePath: String?): Boolean {
        // A null or blank path gives false through toFile.
        return isFileReadable(context, toFile(filePath))
    }
}
