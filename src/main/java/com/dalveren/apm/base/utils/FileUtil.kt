package com.dalveren.apm.base.utils

import com.dalveren.react_lib.core.ApmLogger
import com.dalveren.react_lib.core.LineListener
import java.io.File
import java.io.InputStream

object FileUtil {
    /** Hands each line of the file to the listener; a file that cannot be read is logged and skipped. */
    fun forEachLine(file: File, listener: LineListener) {
        try {
            file.forEachLine { listener.onLine(it) }
        } catch (e: Exception) {
            ApmLogger.error("FileUtil", "[forEachLine] ${file.path}: $e")
        }
    }

    fun read(path: String): String = File(path).readText()

    /** Loads the app's native library (the system picks the CPU's ABI folder); false when it is not there. */
    fun loadLibraryForCpuArch(name: String): Boolean = try {
        System.loadLibrary(name)
        true
    } catch (e: Throwable) {
        ApmLogger.error("FileUtil", "[loadLibrary] $name: $e")
        false
    }

    fun readString(input: InputStream): String = input.bufferedReader().readText()

    fun deleteFile(file: File): Boolean = file.delete()

    fun write(path: String, content: String, append: Boolean) {
        if (append) File(path).appendText(content) else File(path).writeText(content)
    }
}
