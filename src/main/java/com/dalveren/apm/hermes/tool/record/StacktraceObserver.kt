/*
 * Watches basePath for files closed after writing. When such a file's path has a registered
 * callback, the callback gets a FileStacktraceHolder for that file.
 */
package com.dalveren.apm.hermes.tool.record

import android.os.FileObserver
import com.dalveren.react_lib.core.Resettable
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * Desc   : 观察文件夹中写入完成的文件，并回调对应路径上注册的监听
 *
 */
class StacktraceObserver(val basePath: String) : FileObserver(basePath, CLOSE_WRITE) {
    private val callbacks: MutableMap<String, (Resettable) -> Unit> by lazy {
        ConcurrentHashMap<String, (Resettable) -> Unit>()
    }

    override fun onEvent(event: Int, path: String?) {
        // The event path is relative to basePath, so addCallback must register the same
        // basePath-plus-separator form or the lookup misses.
        val fullPath = basePath + File.separator + path
        callbacks[fullPath]?.also {
            it(FileStacktraceHolder(fullPath))
            // The entry is removed after the call, so each registration fires at most once.
            callbacks.remove(fullPath)
        }
    }

    fun addCallback(path: String, callback: (Resettable) -> Unit) {
        callbacks[path] = callback
    }
}
