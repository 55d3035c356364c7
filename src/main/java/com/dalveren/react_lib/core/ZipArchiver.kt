/*
 * Zips a list of file paths into one archive, then deletes every existing source file whether or
 * not zipping succeeded.
 */
package com.dalveren.react_lib.core

import com.dalveren.apm.base.utils.ZipUtil
import java.io.File

object ZipArchiver {
    fun zipFiles(files: List<String>, dest: String): Boolean {
        var result = false
        try {
            result = ZipUtil.zipFilePathList(files, dest)
            // ignore exception if error occurred during zipping
        } catch (e: Exception) {} finally {
            // remove original files
            try {
                for (path in files) {
                    File(path).apply { if (exists()) delete() }
                }
            } catch (ignored: Exception) {}
        }
        // False when zipping threw, because result keeps its initial value.
        return result
    }
}
