/*
 * Wraps a stack trace kept in a file: the text is read on the first describe() and the file is
 * deleted right after that read.
 */
package com.dalveren.apm.hermes.tool.record

import com.dalveren.apm.base.utils.FileUtil
import com.dalveren.react_lib.core.Resettable
import java.io.File

/**
 * Desc   : 堆栈内容来自文件，首次读取后删除该文件
 *
 */
class FileStacktraceHolder(val filePath: String) : Resettable {
    /**
     * Because this is lazy, a reset() before the first describe() deletes the file before it is
     * ever read.
     */
    private val stacktrace: String by lazy {
        FileUtil.read(filePath).also {
            File(filePath).delete()
        }
    }

    override fun reset() {
        File(filePath).delete()
    }

    override fun describe(): String {
        return stacktrace
    }
}
