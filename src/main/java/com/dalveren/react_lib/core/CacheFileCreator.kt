package com.dalveren.react_lib.core

import java.io.File

/**
 * Makes a new file in a cache folder, named by its prefix and the creation time.
 */
object CacheFileCreator {
    fun createFile(dir: CacheDirectory, prefix: String, extension: String, create: Boolean): File? {
        val folder = dir.toFile()
        if (!folder.exists() && !folder.mkdirs()) return null
        val file = File(folder, "${prefix}_${System.currentTimeMillis()}.$extension")
        if (create && !file.exists() && !file.createNewFile()) return null
        return file
    }
}
