package com.dalveren.react_lib.core

import com.jakewharton.disklrucache.DiskLruCache
import java.io.File

/** String values on disk (the live chat page's persistent store), keyed by the MD5 of the key. */
class ImageDiskCache private constructor(private val cache: DiskLruCache) {
    class Entry(val value: String)

    fun get(key: String): Entry? = cache.get(Md5Utils.md5OfString(key))?.use { Entry(it.getString(0)) }

    fun put(key: String, value: String) {
        val editor = cache.edit(Md5Utils.md5OfString(key)) ?: return
        editor.set(0, value)
        editor.commit()
    }

    fun remove(key: String) {
        cache.remove(Md5Utils.md5OfString(key))
    }

    companion object {
        @JvmStatic
        fun open(directory: File, appVersion: Int, maxSize: Long) =
            ImageDiskCache(DiskLruCache.open(directory, appVersion, 1, maxSize))
    }
}
