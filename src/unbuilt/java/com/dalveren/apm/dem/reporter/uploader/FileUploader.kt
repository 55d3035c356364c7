/*
 * Sends a report file, or a zip of a report directory, to a URL as a multipart/form-data request,
 * with the report string as a second "event_data" part. upload() checks the network and the force
 * flag, then resolves the path. It then picks the encrypted or the plain path. Each path opens a
 * connection with the shared headers map and streams the file in bounded chunks. It then writes
 * the event data, reports the status through the optional callback and disconnects.
 */
package com.dalveren.apm.dem.reporter.uploader

import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.extension.lazyLoad
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.base.utils.ZipUtil
import com.dalveren.apm.filecache.service.FileCacheService
import com.dalveren.apm.filecache.service.clean.CleanStrategyBuilder
import com.dalveren.apm.filecache.service.clean.TriggerType
import com.dalveren.apm.filecache.service.extension.ensureDirectory
import com.dalveren.apm.netquality.NetQualityManager
import com.dalveren.react_lib.core.AuthTokenProvider
import com.dalveren.react_lib.core.DataEncryptor
import com.dalveren.react_lib.core.KeyEncryptor
import com.dalveren.react_lib.core.UploadCallback
import com.dalveren.react_lib.core.newFile
import java.io.DataOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.net.URL

/**
 * reportFile may name a file or a directory. force skips the Wi-Fi check. canEncrypted only
 * permits encryption, which also needs the config's encryption flag.
 */
class FileUploader(
    private val reportData: String,
    private val reportFile: String,
    private val url: URL,
    private val canEncrypted: Boolean,
    private val callback: UploadCallback? = null,
    private val force: Boolean = false
) : DemUploader(url) {
    /**
     * Scratch buffer shared by every build helper. Each helper clears it first, so a helper's
     * String must be taken before the next helper runs.
     */
    private val builder = StringBuffer(512)
    /**
     * Holds only zip archives made from directories. It is created on first use, and its directory
     * is made to exist before a zip is put there.
     */
    private val dirCache by lazyLoad {
        FileCacheService.getCache(
            "uploadFile",
            true,
            cleanStrategy = CleanStrategyBuilder.build(TriggerType.FETCH, 3)
        ).apply {
            ensureDirectory(dir())
        }
    }
    /**
     * Both upload paths use this map. The encrypted path adds its two key headers to it before
     * opening its connection.
     */
    private val headers = HashMap<String, String>()

    init {
        // The body's delimiters are built from the same BOUNDARY, so the server can split the
        // parts.
        headers["Content-Type"] = ("multipart/form-data;boundary=" + BOUNDARY)
        // The token is read once, when the object is built, so a later token change is not seen by
        // this instance.
        headers["Authorization"] = ("Bearer " + AuthTokenProvider.token())
    }

    override fun upload() {
        // Without force, a network that is not Wi-Fi makes the upload a no-op, with no callback
        // call.
        if (!force && NetQualityManager.instance().networkType().isWifi().not()) {
            return
        }
        val realFilePath = resolveFilePath()
        // An empty path means a missing or unreadable file or directory, or a zip that failed.
        if (realFilePath.isEmpty()) {
            ApmLog.w("FileUploader", "not found file $realFilePath")
            return
        }
        val uploadFile = File(realFilePath)
        try {
            if (canEncrypted && ApmContext.config().encryptConfig().isEncryptEnabled()) {
                uploadEncrypted(uploadFile)
            } else {
                uploadPlain(uploadFile)
            }
        } catch (throwable: Throwable) {
            // Anything either path throws outside its runSafely block is only logged here, with no
            // callback call.
            ApmLog.e("JsonUploader", "FileUploader error.", throwable)
        }
    }

    private fun uploadEncrypted(uploadFile: File) {
        val bytesEventData = DataEncryptor.encrypt(
            reportData,
            ApmContext.config().encryptConfig().encryptParams()
        )

        val key =
            KeyEncryptor.encryptKey(DataEncryptor.secretKey(), ApmContext.config().encryptConfig().publicKey())

        // If the data can't be encrypted or the key can't be wrapped, the same file goes out
        // unencrypted. This happens before the key headers are added, so the plain request carries
        // neither.
        if (bytesEventData == null || bytesEventData.isEmpty() || key.isNullOrEmpty()) {
            uploadPlain(uploadFile)
            return
        }
        headers["x-mdap-encrypted-key"] = key.toString() // put to header
        headers["x-mdap-algkey-version"] = "v1;" + ApmContext.config().encryptConfig().keyVersion()

        // The headers must be complete before this call, since the connection is opened with them.
        val connection = openConnection(headers) ?: return
        runSafely {
            DataOutputStream(connection.outputStream).use { outputStream ->
                outputStream.writeBytes(buildPartHeader(buildFileDisposition(uploadFile.name)))

                // Buffer size example: 300 available bytes give a 300-byte buffer, and 5 MB gives
                // 1 MB. An empty stream gives 1, because a zero-length buffer makes every read
                // return 0, so the copy would never end.
                uploadFile.inputStream().use { inputStream ->
                    inputStream.copyTo(
                        outputStream,
                        Math.min(
                            inputStream.available(),
                            1024 * 1024
                        ).coerceAtLeast(1)
                    )
                }

                // Ends the file part and opens the next one, so the event_data header that follows
                // needs no boundary line of its own.
                outputStream.writeBytes(buildSeparator())

                if (ApmLog.logLevel() >= ApmLogState.DEBUG.value) {
                    ApmLog.d(
                        "FileUploader",
                        "[dem_report][$url] encryptedData the raw data is \n$reportData"
                    )
                }
                outputStream.writeBytes(buildEventDataHeader())
                outputStream.write(bytesEventData)
                // The closing delimiter goes after the encrypted bytes. The plain path gets it
                // from buildEventDataBlock instead.
                outputStream.writeBytes(buildClosingBoundary())
            }
            // The status is read only after use has closed the output stream and the whole body is
            // written.
            if (!isSuccessful(connection)) {
                callback?.onFailure(connection, this)
            } else {
                callback?.onSuccess(connection)
            }
        }
        // runSafely catches every Throwable, so this line is reached after any failure inside the
        // block.
        connection.disconnect()
    }

    /**
     * Returns a readable file's path as given. For a readable directory, it zips it into a new
     * cache file and returns that path. Otherwise it returns an empty string.
     */
    private fun resolveFilePath(): String {
        if (reportFile.isEmpty()) return ""
        val file = File(reportFile)
        val resultPath = when {
            file.isFile && file.canRead() -> {
                reportFile
            }
            file.isDirectory && file.canRead() -> {
                val zipFilePath = dirCache.newFile("out", "zip").absolutePath
                val isSuccessZip = ZipUtil.zip(reportFile, zipFilePath)
                if (isSuccessZip) zipFilePath else ""
            }
            else -> {
                ""
            }
        }
        return resultPath
    }

    private fun uploadPlain(uploadFile: File) {
        val connection = openConnection(headers)
        runSafely {
            // When no connection opens, the callback gets onFailure with a null connection.
            if (connection == null) {
                callback?.onFailure(connection, this)
            } else {
                DataOutputStream(connection.outputStream).use { outputStream ->
                    outputStream.writeBytes(buildPartHeader(buildFileDisposition(uploadFile.name)))
                    uploadFile.inputStream().use { fileInputStream ->
                        fileInputStream.copyTo(
                            outputStream,
                            Math.min(
                                fileInputStream.available(),
                                1024 * 1024
                            ).coerceAtLeast(1)
                        )
                    }
                    outputStream.writeBytes(buildSeparator())
                    if (ApmLog.logLevel() >= ApmLogState.DEBUG.value) {
                        ApmLog.d(
                            "FileUploader",
                            "[dem_report][$url] data:\n$reportData"
                        )
                    }
                    // Writes the event_data part, the raw report, and the closing delimiter as one
                    // string.
                    outputStream.writeBytes(buildEventDataBlock())
                }
                if (isSuccessful(connection)) {
                    callback?.onSuccess(connection)
                } else {
                    callback?.onFailure(connection, this)
                }
            }
        }
        connection?.disconnect()
    }

    // Runs an upload step and logs any failure instead of rethrowing it.
    private inline fun runSafely(block: () -> Unit) {
        // Errors, OutOfMemoryError among them, set the retry count to 0, while exceptions leave it
        // as is. FileNotFoundException comes before Exception because, as a subclass, it would
        // otherwise fall into the general handler.
        try {
            block()
        } catch (error: OutOfMemoryError) {
            setRetryCount(0)
            ApmLog.w("FileUploader", "Out of memory")
        } catch (error: FileNotFoundException) {
            ApmLog.w("FileUploader", error.toString() + ": file not found")
        } catch (error: Exception) {
            ApmLog.logThrowable("FileUploader", error)
        } catch (throwable: Throwable) {
            setRetryCount(0)
            ApmLog.logThrowable("FileUploader", throwable)
        }
    }

    private fun buildFileDisposition(filename: String): String {
        // The result goes into buildPartHeader as a String, so that helper can clear the shared
        // builder without losing it.
        builder.delete(0, builder.length)
        builder
            .append("Content-Disposition: form-data; name=\"file\"; filename=\"")
            .append(filename)
            .append("\"")
        return builder.toString()
    }

    private fun buildEventDataHeader() = builder.apply {
        delete(0, builder.length)
        // The blank line ends the part headers, and the raw encrypted bytes follow it directly.
        append("Content-Disposition: form-data; name=\"event_data\"\r\n\r\n")
    }.toString()

    private fun buildEventDataBlock() = builder.apply {
        delete(0, builder.length)
        append("Content-Disposition: form-data; name=\"event_data\"\r\n\r\n")
        append(reportData)
        append("\r\n")
        // The two trailing dashes mark the final delimiter, so no part may follow this block.
        append("--").append(BOUNDARY).append("--\r\n")
    }.toString()

    private fun buildClosingBoundary() = builder.apply {
        delete(0, builder.length)
        append("\r\n--").append(BOUNDARY).append("--\r\n")
    }.toString()

    /**
     * Example: for "a.zip" the result is "--BOUNDARY", CRLF, the disposition naming a.zip, then a
     * blank line, after which the raw file bytes are written.
     */
    private fun buildPartHeader(disposition: String) = builder.apply {
        delete(0, builder.length)
        append("--").append(BOUNDARY).append("\r\n")
        append(disposition)
        append("\r\n\r\n")
    }.toString()

    private fun buildSeparator() = builder.apply {
        delete(0, builder.length)
        append("\r\n")
        append("--").append(BOUNDARY).append("\r\n")
    }.toString()

    companion object {
        const val TAG = "FileUploader"
        // Used both in the Content-Type header and in every delimiter. Under multipart rules it
        // must not occur inside any part's content.
        const val BOUNDARY = "27182818284590452353602874713526"
    }
}
