package com.dalveren.react_lib.core

import java.io.IOException
import java.nio.file.Files
import java.nio.file.LinkOption
import java.nio.file.Path
import java.nio.file.attribute.BasicFileAttributes

/**
 * Utilities to detect whether an ancestor of a [FileEntry] is the same file as the entry itself.
 */
object FileIdentityUtils {

    /**
     * Search up the directory hierarchy. Returns true if any parent directory
     * is the same file as the provided FileEntry.
     */
    fun isSameFileInHierarchy(v: FileEntry): Boolean {
        // Starts at the parent, so the entry is never compared with itself; the walk ends when
        // getParent returns null.
        var current: FileEntry? = v.getParent()
        
        while (current != null) {
            // If both file keys are available, compare them
            if (current.getFileKey() != null && v.getFileKey() != null) {
                if (current.getFileKey() == v.getFileKey()) {
                    return true
                }
            } else {
                // Fallback to Java's Files.isSameFile
                try {
                    // An ancestor that cannot be read counts as different, and the search goes on
                    // upward.
                    if (Files.isSameFile(current.getPath(), v.getPath())) {
                        return true
                    }
                } catch (e: IOException) {
                    // Path invalid or access denied, continue searching
                } catch (e: SecurityException) {
                    // Access denied, continue searching
                }
            }
            // Traverse up
            current = current.getParent()
        }
        
        return false
    }
    
    /**
     * Checks whether any of the entry's ancestors is the same file as the entry.
     */
    fun isSameFileTarget(v: FileEntry): Boolean {
        return isSameFileInHierarchy(v)
    }

    fun getFileKeyCompat(path: Path, opts: Array<LinkOption?>): Any? {
        return try {
            // Any failure, including an unsupported attribute view, yields null instead of
            // throwing; fileKey itself may also be null.
            val attrs = Files.readAttributes(path, BasicFileAttributes::class.java, *opts)
            attrs.fileKey()
        } catch (t: Throwable) {
            null
        }
    }
}
