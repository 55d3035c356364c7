/*
 * Extension functions on File and Closeable that create files and folders, measure, list, copy,
 * read and append data, turning exceptions into false or null results. The read and append helpers
 * open a buffered stream through safelyCreate and then run the caller's block inside safelyUse,
 * which closes the stream afterward. Each of these helpers comes in two forms: one passes every
 * caught Throwable to the caller's errorHandler, the other only logs the message through ApmLogger
 * when the log level is at least DEBUG. The append helpers open the file in append mode and flush
 * after the block, so existing content is kept.
 */
package com.dalveren.apm.filecache.service.extension

import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.react_lib.core.ApmLogger
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter

/**
 * Returns true only when the path ends up as a directory, so an existing regular file gives false;
 * mkdirs also creates any missing parent folders.
 */
internal fun File.ensureDirectory() = if (exists()) isDirectory else mkdirs()

internal fun File.ensureFile(): Boolean {
    if (exists()) {
        // An existing directory at this path yields false and is left untouched.
        return isFile
    }
    // parentFile is null for a bare relative name, so creation then goes ahead without a parent
    // check; comparing with false keeps that null case from returning.
    if (parentFile?.ensureDirectory() == false) {
        return false
    }
    return try {
        createNewFile()
    } catch (throwable: IOException) {
        ApmLogger.logError("FileExtension", "[ensureFileExist] fail: ", throwable)
        false
    }
}

/**
 * 删除后新建一个文件。
 * 如果文件不存在，会在其父文件夹不存在的时候创建其父文件夹。
 * 如果文件存在且长度不为 0，会删除，然后新建一个文件
 */
internal fun File.recreateEmptyFile() = when {
    // A missing file goes through ensureFile, which also builds missing parent folders.
    !exists() -> ensureFile()
    isFile && length() == 0L -> true // 如果已有的 file 是空的，就不处理了
    // Any other existing entry is deleted first, and a failed delete gives false; a directory only
    // deletes when it is empty.
    delete() -> createNewFile()
    else -> false
}

/**
 * 获取文件夹中文件的总大小
 */
@Suppress("unused")
internal fun File.getSize(): Long {
    // For a directory, walk visits every nested entry, so file lengths at all depths are summed
    // and folder entries add nothing.
    return if (isDirectory) {
        walk().filter { it.isFile }
            .map { it.length() }.sum()
    } else length()
}

/**
 * 按文件的“最后修改时间”逆序排列
 */
@Suppress("unused")
internal fun File.traverseCache() = walk().filter { it.isFile }
    .map { it to it.lastModified() }
    .sortedWith(Comparator { o1, o2 -> o2.second.compareTo(o1.second) })
    .map { it.first }

/**
 * 按“最后修改时间”逆序排列
 */
@Suppress("unused")
internal fun File.traverseFirstLevelFolder(): Sequence<File> {
    // maxDepth(1) limits the walk to this folder and its direct children, and the absoluteFile
    // check drops the root itself. Comparing o2 to o1 puts newer times first, e.g. times 100, 300,
    // 200 come out as 300, 200, 100.
    return walk().maxDepth(1)
        .filter { it.isDirectory && it.absoluteFile != absoluteFile }
        .map { it to it.lastModified() }
        .sortedWith(Comparator { o1, o2 -> o2.second.compareTo(o1.second) })
        .map { it.first }
}

/**
 * Copies src into this file, replacing existing content; any exception, such as a missing src,
 * yields false.
 */
@Suppress("unused")
internal fun File.copyFromSafely(src: File) = runCatching {
    src.copyTo(this, overwrite = true)
}.isSuccess

/**
 * Copies this file into dst, replacing existing content; any exception yields false.
 */
@Suppress("unused")
internal fun File.copyToSafely(dst: File) = runCatching {
    copyTo(dst, overwrite = true)
}.isSuccess

/**
 * A read failure gives null, which stays distinct from the empty array of an empty file.
 */
internal fun File.readBytesSafely(): ByteArray? = runCatching {
    readBytes()
}.getOrNull()

/**
 * If the file cannot be opened, errorHandler gets the error and block never runs.
 */
internal inline fun File.appendWithWriterHandled(block: (BufferedWriter) -> Unit, errorHandler: (Throwable) -> Unit) {
    val writer = safelyCreate(
        block = {
            BufferedWriter(OutputStreamWriter(FileOutputStream(this, true)))
        },
        errorHandler = errorHandler
    )
    // Flushing inside the block pushes buffered bytes before close; a throw from block or flush
    // goes to errorHandler and close still runs.
    writer?.safelyUse(block = {
        block.invoke(it)
        it.flush()
    }, errorHandler = errorHandler)
}

/**
 * The writer encodes text with the platform default charset.
 */
internal fun File.appendWithWriterSafely(block: (BufferedWriter) -> Unit) {
    val writer = safelyCreate {
        BufferedWriter(OutputStreamWriter(FileOutputStream(this, true)))
    }
    writer?.safelyUse {
        block.invoke(it)
        it.flush()
    }
}

internal inline fun File.appendOutputStreamHandled(block: (BufferedOutputStream) -> Unit, errorHandler: (Throwable) -> Unit) {
    val outputStream = safelyCreate(
        block = {
            BufferedOutputStream(FileOutputStream(this, true))
        },
        errorHandler = errorHandler
    )
    outputStream?.safelyUse(block = {
        block.invoke(it)
        it.flush()
    }, errorHandler = errorHandler)
}

internal fun File.appendOutputStreamSafely(block: (BufferedOutputStream) -> Unit) {
    val outputStream = safelyCreate {
        BufferedOutputStream(FileOutputStream(this, true))
    }
    outputStream?.safelyUse {
        block.invoke(it)
        it.flush()
    }
}

/**
 * Returns block's result, or null when block throws; close runs in finally either way, and a close
 * failure is logged and swallowed. A null receiver is simply not closed.
 */
internal inline fun <T : Closeable?, R> T.safelyUse(block: (T) -> R): R? {
    return try {
        block.invoke(this)
    } catch (tr1: Throwable) {
        if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
            ApmLogger.debug("safelyUse", tr1.message.toString())
        }
        null
    } finally {
        try {
            this?.close()
        } catch (tr2: Throwable) {
            if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
                ApmLogger.debug("safelyUse", tr2.message.toString())
            }
        }
    }
}

/**
 * errorHandler can be called twice for one call: once for a block failure and again for a close
 * failure.
 */
internal inline fun <T : Closeable?, R> T.safelyUse(
    block: (T) -> R,
    errorHandler: (Throwable) -> Unit
): R? = try {
    block.invoke(this)
} catch (tr1: Throwable) {
    errorHandler.invoke(tr1)
    null
} finally {
    try {
        this?.close()
    } catch (tr2: Throwable) {
        errorHandler.invoke(tr2)
    }

}

/**
 * A null result can mean the file failed to open, block threw, or block returned null.
 */
internal inline fun <T> File.useInputStreamWithHandler(
    block: (BufferedInputStream) -> T,
    errorHandler: (Throwable) -> Unit
): T? {
    val inputStream = safelyCreate(
        block = {
            BufferedInputStream(FileInputStream(this))
        },
        errorHandler = errorHandler
    )
    return inputStream?.safelyUse(
        block = block,
        errorHandler = errorHandler
    )
}

internal inline fun <T> File.useInputStreamSafely(
    block: (BufferedInputStream) -> T
): T? {
    val inputStream = safelyCreate {
        BufferedInputStream(FileInputStream(this))
    }
    return inputStream?.safelyUse(
        block = block
    )
}

/**
 * The reader decodes bytes with the platform default charset.
 */
internal inline fun <T> File.useBufferedReaderWithHandler(
    block: (BufferedReader) -> T,
    errorHandler: (Throwable) -> Unit
): T? {
    val bufferedReader = safelyCreate(
        block = {
            BufferedReader(InputStreamReader(FileInputStream(this)))
        },
        errorHandler = errorHandler
    )
    return bufferedReader?.safelyUse(
        block = block,
        errorHandler = errorHandler
    )
}

internal inline fun <T> File.useBufferedReaderSafely(
    block: (BufferedReader) -> T
): T? {
    val bufferedReader = safelyCreate {
        BufferedReader(InputStreamReader(FileInputStream(this)))
    }
    return bufferedReader?.safelyUse(
        block = block
    )
}

/**
 * Any Throwable during construction, such as a missing file for FileInputStream, becomes null.
 */
private inline fun <T> safelyCreate(block: () -> T): T? = try {
    block.invoke()
} catch (tr: Throwable) {
    if (ApmLogger.logLevel >= ApmLogState.DEBUG.value) {
        ApmLogger.debug("safelyCreate", tr.message.toString())
    }
    null
}

private inline fun <T> safelyCreate(
    block: () -> T,
    errorHandler: (Throwable) -> Unit
): T? = try {
    block.invoke()
} catch (tr: Throwable) {
    errorHandler.invoke(tr)
    null
}

//region File IO 操作

internal fun File.safelyWrite(bytes: ByteArray, offset: Int = 0, len: Int = bytes.size) {
    // Appends rather than overwrites; an offset or len outside the array makes write throw, which
    // safelyUse catches and logs.
    appendOutputStreamSafely { it.write(bytes, offset, len) }
}
//endregion
