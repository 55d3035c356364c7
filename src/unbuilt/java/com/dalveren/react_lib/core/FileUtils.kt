/*
 * Manages picture files kept in the app's internal files directory under Pictures/livechat.
 * copyUriToFile drives the main path: it derives an extension from the source's MIME type, builds
 * a unique name with generatePictureName, has generatePictureStorageFile create the directory and
 * file, then streams the content in and returns the absolute path. Accessibility checks throughout
 * open the file through the content resolver rather than testing existence. The name counter is
 * the only shared state and is atomic.
 */
package com.dalveren.react_lib.core

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.MimeTypeMap
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

/**
 * singleton for picture file operations
 */
object FileUtils {
    private const val TAG = "FileUtils"
    private const val PICTURE_NAME_PRE = "Picture_"
    private const val DATE_FORMAT = "yyyyMMddHHmmss"

    /**
     * Process-wide counter appended to each generated name so names made within the same second
     * still differ; starts at 0.
     */
    private val increaseNameSuffix = AtomicInteger()

    /**
     * whether the file at the given path can be opened for reading
     */
    fun isPathAccessible(context: Context, filePath: String?): Boolean = isFileAccessible(context, toFile(filePath))

    /**
     * A missing path returns false; directories are removed with their contents, and anything
     * neither file nor directory returns false.
     */
    fun File.deleteFileOrDirectory(): Boolean {
        return when {
            !exists() -> false
            isFile -> delete()
            isDirectory -> deleteRecursively()
            else -> false
        }
    }

    /**
     * copies the content of the uri into a new file in the picture storage directory
     */
    fun copyUriToFile(context: Context, from: Uri): String? {
        try {
            val extension = context.contentResolver.let { contentResolver ->
                val mimeType = contentResolver.getType(from)
                val mimeTypeMap = MimeTypeMap.getSingleton()
                mimeTypeMap.getExtensionFromMimeType(mimeType)
            }

            val to = generatePictureStorageFile(context, generatePictureName(extension)) ?: return null
            val inputStream = context.contentResolver.openInputStream(from) ?: return null
            inputStream.use { input ->
                FileOutputStream(to).use { output ->
                    input.copyTo(output)
                }
            }
            return to.absolutePath
        } catch (error: Exception) {
            // Any failure during lookup, creation or copying ends in null instead of an exception.
            error.printStackTrace()
            return null
        }
    }

    /**
     * creates a picture file with the given name in the internal picture directory
     */
    fun generatePictureStorageFile(context: Context, pictureName: String): File? {
        val pictureStorageDir = getPictureDirectory(context)
        // Blank names are rejected and logged before any directory is created.
        if (pictureName.isBlank()) {
            AdapterCore.logHandler.e(TAG, "generatePictureStorageFile() >>> invalid picture name:$pictureName")
            return null
        }
        pictureStorageDir ?: return null
        if (!makeDirectory(context, pictureStorageDir)) {
            return null
        }

        val pictureFilePathBuilder = StringBuilder()
            .append(pictureStorageDir)
            .append(File.separator)
            .append(pictureName)
        val file = File(pictureFilePathBuilder.toString())
        try {
            // An existing readable file is reused as is; otherwise a new empty file is created,
            // and failure to create returns null.
            if (!isFileAccessible(context, file) && !file.createNewFile()) {
                AdapterCore.logHandler.d(
                    TAG,
                    "generatePictureStorageFile() >>> fail to create picture file:$pictureFilePathBuilder",
                )
                return null
            }
            AdapterCore.logHandler.d(
                TAG,
                "generatePictureStorageFile() >>> picture file path:$pictureFilePathBuilder",
            )
        } catch (e: Throwable) {
            return null
        }
        return file
    }

    fun generatePictureName(extension: String? = null): String {
        // Example: counter value 3 with extension "jpg" gives Picture_, then a 14-digit local
        // timestamp, then _3.jpg.
        val now = SimpleDateFormat(DATE_FORMAT, Locale.US).format(Date())
        val nameBuilder = StringBuilder()
        nameBuilder.append(PICTURE_NAME_PRE)
            .append(now)
            .append("_${increaseNameSuffix.getAndIncrement()}")

        extension ?: return nameBuilder.toString()

        nameBuilder.append(".$extension")
        return nameBuilder.toString()
    }

    private fun canOpenFile(context: Context, file: File): Boolean {
        // Opens the file read-only through the content resolver; only FileNotFoundException counts
        // as inaccessible, and the descriptor is closed at once since only the open matters.
        val assetFileDescriptor = try {
            val uri = Uri.fromFile(file)
            context.contentResolver.openAssetFileDescriptor(uri, "r")
        } catch (e: FileNotFoundException) {
            null
        } ?: return false
        try {
            assetFileDescriptor.close()
        } catch (e: IOException) {
            // ignore
        }
        return true
    }

    private fun makeDirectory(context: Context, dir: String?): Boolean {
        if (dir.isNullOrBlank()) {
            return false
        }

        val file = File(dir)
        // Succeeds if the path is already an openable directory, else tries mkdirs, which also
        // creates missing parents.
        if ((isFileAccessible(context, file) && file.isDirectory) ||
            file.mkdirs()
        ) {
            return true
        }
        AdapterCore.logHandler.e(TAG, "mkdirs() >>> fail to mkdirs:$dir")
        return false
    }

    fun getPictureDirectory(context: Context): String? {
        // Built on filesDir of the application context; a null application context or directory
        // gives null.
        val externalFilesDir = context.applicationContext?.filesDir?.path ?: return null
        val fileSeparator = File.separator
        return StringBuilder()
            .append(externalFilesDir)
            .append(fileSeparator)
            .append(Environment.DIRECTORY_PICTURES)
            .append(fileSeparator)
            .append("livechat")
            .toString()
    }

    private fun toFile(filePath: String?): File? {
        if (filePath == null || filePath.isBlank()) return null
        return File(filePath)
    }

    fun isFileAccessible(context: Context, file: File?): Boolean {
        file ?: return false
        return canOpenFile(context, file)
    }
}
