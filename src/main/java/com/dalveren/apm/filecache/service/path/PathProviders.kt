/*
 * Builds per-key directory paths under the app's external storage. It falls back to internal
 * storage when the external lookup throws or returns null. The persist flag chooses the files
 * root; otherwise the cache root is used.
 */
package com.dalveren.apm.filecache.service.path

import android.content.Context
import com.dalveren.apm.base.ApmGlobal
import com.dalveren.react_lib.core.KeyValueStore6
import com.dalveren.react_lib.core.ensureTrailingSeparator
import java.io.File

object PathProviders {

    private fun findCacheRoot(context: Context): File =
        context.runCatching {
            externalCacheDir
        }.getOrNull() ?: context.cacheDir

    private fun findFilesRoot(context: Context): File =
        context.runCatching {
            getExternalFilesDir(null)
        }.getOrNull() ?: context.filesDir

    val DEFAULT: KeyValueStore6 by lazy {
        KeyPathProvider()
    }

    private class KeyPathProvider : KeyValueStore6 {
        override fun getValue(key: String, persist: Boolean): String {
            val context = ApmGlobal.appContext
            // Example: key "logs" with persist false gives the cache root path, a separator, then
            // "logs", with a trailing separator added.
            val root = if (persist) {
                findFilesRoot(context)
            } else {
                findCacheRoot(context)
            }.absolutePath.ensureTrailingSeparator()
            return "$root$key".ensureTrailingSeparator()
        }
    }
}
