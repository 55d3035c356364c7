package com.dalveren.react_lib.core

import java.io.File

/**
 * A cache folder handed out by FileCacheService.
 */
interface CacheDirectory {
    fun getPathString(): String
    fun toFile(): File
}
