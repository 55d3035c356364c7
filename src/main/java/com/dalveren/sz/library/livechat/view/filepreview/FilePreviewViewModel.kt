/*
 * Downloads a remote file in the view-model scope and publishes its progress, success or failure
 * as DownloadState values on the shared liveData. downloadFile builds a Retrofit service from the
 * file URL, picks a file name from the response headers or URL, makes that name unique in the
 * target directory, then writes the body. PUBLIC downloads first check free space and, from API
 * 33, save through the shared Downloads collection; the path is then rebuilt with
 * getFilePathFromUri. ProgressResponseBody wraps a body so that reading it reports a percentage.
 */
package com.dalveren.sz.library.livechat.view.filepreview

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.provider.MediaStore
import android.webkit.URLUtil
import androidx.lifecycle.viewModelScope
import com.dalveren.apm.base.activity.LaunchTracker
import com.dalveren.react_lib.core.AdapterCore
import com.dalveren.react_lib.core.AppHolder
import com.dalveren.bke.biz.base.mvvm.BaseViewModel
import com.dalveren.react_lib.core.BaseApiHelper
import okio.Buffer
import okio.BufferedSource
import com.dalveren.react_lib.core.DownloadApi
import com.dalveren.react_lib.core.DownloadUtils
import okio.ForwardingSource
import com.dalveren.react_lib.core.LogManager
import okio.buffer
import com.dalveren.react_lib.core.RetrofitManager
import com.dalveren.sz.library.livechat.view.base.SafeLiveData
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.File
import java.net.URLDecoder
import kotlin.math.roundToInt

class FilePreviewViewModel : BaseViewModel<BaseApiHelper>() {

    private val tag = "FilePreviewViewModel"

    /**
     * In downloadFile, a failed request maps to SYSTEM_ERROR for PUBLIC downloads and to
     * NETWORK_ERROR for the other options.
     */
    enum class ErrorType {
        PERMISSION_ERROR, NO_ENOUGH_STORAGE_ERROR, SYSTEM_ERROR, NETWORK_ERROR
    }

    /**
     * In downloadFile only PUBLIC triggers the storage check and the shared Downloads path;
     * PRIVATE and NOT_NEED_DOWNLOAD both write straight to downloadPath.
     */
    enum class DownloadOption {
        PUBLIC, PRIVATE, NOT_NEED_DOWNLOAD
    }

    sealed class DownloadState() {
        class DownloadProgress(val url: String, val progress: Int, val downloadOption: DownloadOption) :
            DownloadState()

        class DownloadSuccess(val url: String, val filePath: String, val downloadOption: DownloadOption) : DownloadState()
        class DownloadError(val errorType: ErrorType, val msg: String) : DownloadState()
    }

    /**
     * Forwards length and type to the wrapped body, and turns the cumulative bytes read into a
     * rounded percentage for the listener.
     */
    class ProgressResponseBody(private val body: ResponseBody, private val listener: (progress: Int) -> Unit) :
        ResponseBody() {
        override fun contentLength(): Long = body.contentLength()

        override fun contentType(): MediaType? = body.contentType()

        /**
         * Built once, so every call to source() shares one stream and one running byte count.
         */
        private val bufferedSource = (
            object : ForwardingSource(body.source()) {
                // A Double, so the division yields a fraction: 512 of 2048 bytes gives 25.
                var totalRead = 0.0
                override fun read(sink: Buffer, byteCount: Long): Long {
                    return super.read(sink, byteCount).also {
                        // A result of -1 marks the end of the stream and is not counted.
                        if (it != -1L) {
                            totalRead += it
                            // An unknown length (-1) or an empty body skips reporting, which
                            // avoids dividing by zero.
                            if (byteCount != 0L && body.contentLength() > 0L) {
                                val progress = (totalRead / body.contentLength() * 100).roundToInt()
                                listener.invoke(progress)
                            }
                        }
                    }
                }
            }
        ).buffer()

        override fun source(): BufferedSource = bufferedSource
    }

    /**
     * Values go in with postValue, so the coroutine can publish them from any thread.
     */
    val liveData = SafeLiveData<DownloadState>()

    override fun onCreate() {
        LaunchTracker.recordLaunchSource(this, "onCreate")
    }

    private fun sanitizeFileName(fileName: String): String {
        // Each reserved character becomes a dash, for example "a/b:c.pdf" becomes "a-b-c.pdf".
        return fileName.replace(Regex("[\\\\/:*?\"<>|]"), "-")
    }

    fun downloadFile(fileUrl: String, downloadPath: String, downloadOption: DownloadOption): Job {
        return viewModelScope.launch {
            LogManager.getLogHandler().i(tag, "downloadFile： $fileUrl PATH: $downloadPath")
            if (fileUrl.isEmpty()) {
                liveData.postValue(
                    DownloadState.DownloadError(ErrorType.SYSTEM_ERROR, "fileUrl is empty")
                )
                return@launch
            }
            val baseUrl = fileUrl.substring(0, fileUrl.lastIndexOf("/") + 1)
            // Only thrown exceptions land in the catch block; an HTTP error status comes back as
            // an unsuccessful rsp instead.
            val rsp: Response<ResponseBody> = try {
                val client = RetrofitManager.builder()
                RetrofitManager.createService(client.build(), baseUrl, DownloadApi::class.java).download(fileUrl)
            } catch (e: Exception) {
                LogManager.getLogHandler().e(tag, "network error: $e")
                liveData.postValue(
                    DownloadState.DownloadError(
                        if (downloadOption == DownloadOption.PUBLIC) ErrorType.SYSTEM_ERROR
                        else ErrorType.NETWORK_ERROR, "network error"
                    )
                )
                return@launch
            }
            LogManager.getLogHandler().i(tag, "setUri： RSP: $rsp")
            if (rsp.isSuccessful) {
                // Progress 100 is posted as soon as the response succeeds, before the body has
                // been written.
                liveData.postValue(DownloadState.DownloadProgress(fileUrl, 100, downloadOption))

                val contentDisposition = rsp.headers()["Content-Disposition"]
                // A missing header gives null, which skips the storage check.
                val fileSize = rsp.headers()["Content-length"]?.toLong()
                var fileName = if (downloadOption == DownloadOption.PUBLIC) {
                    // An unknown size does not block the download
                    if (fileSize?.let { hasEnoughStorage(it) } == false) {
                        liveData.postValue(
                            DownloadState.DownloadError(
                                ErrorType.NO_ENOUGH_STORAGE_ERROR,
                                "check fileSpace more than availableSpace "
                            )
                        )
                        return@launch
                    }
                    // Takes the value up to the first semicolon, so quotes may remain; those are
                    // trimmed before sanitizing.
                    contentDisposition?.let { Regex("filename=([^;]+)").find(it) }?.groupValues?.get(1)
                        ?: URLUtil.guessFileName(fileUrl, contentDisposition, rsp.headers()["Content-Type"])
                } else {
                    URLUtil.guessFileName(
                        fileUrl, contentDisposition, rsp.headers()["Content-Type"]
                    )
                }
                LogManager.getLogHandler().i(tag, "filename: $fileName")
                // Use the encoded name from filename*=charset''name when the guess fell back to .bin
                if (fileName.endsWith(".bin") && contentDisposition != null) {
                    // The greedy first group ends at the last pair of quotes, so
                    // "filename*=UTF-8''my%20file.pdf" gives charset "UTF-8" and name
                    // "my%20file.pdf".
                    Regex(
                        "filename\\*=(.*)''(.*)", RegexOption.IGNORE_CASE
                    ).find(contentDisposition)?.groupValues.let {
                        val fileRealName = it?.getOrNull(2)
                        val fileEncodingType = it?.getOrNull(1)
                        if (!fileEncodingType.isNullOrEmpty() && !fileRealName.isNullOrEmpty())
                            try {
                                // With an unsupported charset this throws, and the .bin name is
                                // kept.
                                fileName = URLDecoder.decode(fileRealName, fileEncodingType)
                            } catch (e: Exception) {
                                LogManager.getLogHandler().e("FilePreviewViewModel", "fileDownload error", e)
                            }
                    }
                }
                var sanitizedFileName = sanitizeFileName(fileName.trim('\"'))

                // Append "(n)" to the name until no file with that name exists
                var tempFile = File(downloadPath, sanitizedFileName)
                // The base name is captured once, so suffixes do not stack: "a.pdf" becomes
                // "a(1).pdf", then "a(2).pdf", never "a(1)(2).pdf".
                val fileNameWithOutExtension = tempFile.nameWithoutExtension
                var index = 1
                while (tempFile.exists()) {
                    // A name without an extension gets no trailing dot.
                    val extension = tempFile.extension.let { if (it.isEmpty()) it else ".$it" }
                    sanitizedFileName = "$fileNameWithOutExtension(${index++})$extension"
                    tempFile = File(downloadPath, sanitizedFileName)
                }

                // Uniqueness is checked against downloadPath, even in the API 33 branch that saves
                // into shared Downloads.
                var path = File(downloadPath, sanitizedFileName).path
                AdapterCore.getLogHandler().i(tag, "downloadOption:$downloadOption")
                if (downloadOption == DownloadOption.PUBLIC) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // If saveToDownloads returns null, path keeps its downloadPath-based
                        // value.
                        val uri = DownloadUtils.saveToDownloads(
                            rsp.body(), sanitizedFileName,
                            AppHolder.application.applicationContext
                        )
                        uri?.let {
                            val filePath = getFilePathFromUri(
                                AppHolder.application.applicationContext, it
                            )
                            path = filePath.toString()
                            AdapterCore.getLogHandler().d(tag, "Downloaded file path: $path")
                        }
                    } else {
                        DownloadUtils.downloadToFile(rsp.body(), path)
                    }
                } else {
                    DownloadUtils.downloadToFile(
                        rsp.body(), path
                    )
                }
                // Success is posted only after the write branch returns, and it carries the path
                // chosen above.
                liveData.postValue(
                    DownloadState.DownloadSuccess(
                        fileUrl,
                        path,
                        downloadOption
                    )
                )
            } else {
                // The error text for a non-2xx response is the HTTP status message.
                liveData.postValue(
                    DownloadState.DownloadError(
                        if (downloadOption == DownloadOption.PUBLIC) ErrorType.SYSTEM_ERROR else ErrorType.NETWORK_ERROR,
                        rsp.message()
                    )
                )
            }
        }
    }

    /**
     * The byte count is block size times available blocks, for example 4096 × 1000 = 4,096,000. If
     * the stat fails, the method returns true so the download goes ahead.
     */
    private fun hasEnoughStorage(requiredSpace: Long): Boolean {
        return try {
            val statFs = StatFs(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path
            )
            val blockSize = statFs.blockSizeLong
            val availableBlocks = statFs.availableBlocksLong
            val availableSpace = blockSize * availableBlocks
            LogManager.getLogHandler().d(tag, "requiredSpace : $requiredSpace")
            LogManager.getLogHandler().d(tag, "availableSpace : $availableSpace")
            if (availableSpace >= requiredSpace) {
                true
            } else {
                LogManager.getLogHandler().e(tag, "check requiredSpace more than availableSpace")
                false
            }
        } catch (e: Exception) {
            LogManager.getLogHandler().e(tag, "checkPublicStorageSize error: $e")
            true
        }
    }

    /**
     * Reads DISPLAY_NAME from the first row and joins it to the public Downloads directory.
     * Returns null when the query returns no cursor or no rows.
     */
    fun getFilePathFromUri(context: Context, uri: Uri): String? {
        val projection = arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME)
        var path: String? = null
        context.contentResolver.query(
            uri, projection, null, null, null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                val displayName =
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME))
                path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    .toString() + "/" + displayName
                AdapterCore.getLogHandler().i(tag, "path is:$path")
            }
        }
        return path
    }

}
