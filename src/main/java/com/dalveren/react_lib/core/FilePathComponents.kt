/*
 * Holds a path split into a root and its segments, and rebuilds parts of it.
 */
package com.dalveren.react_lib.core

import java.io.File

data class FilePathComponents (
    val root: File,
    val segments: List<File>
) {
    fun hasRootPath(): Boolean {
        return root.path.isNotEmpty()
    }

    fun getRootPath(): String {
        return root.path
    }

    fun getSegmentCount(): Int {
        return segments.size
    }

    /**
     * Joins segments from beginIndex up to but not including endIndex, without the root. With
     * segments a, b, c, subPath(1, 3) gives b/c. Reversed or out-of-range indexes throw.
     */
    fun subPath(
        beginIndex: Int,
        endIndex: Int
    ): File {
        if (beginIndex < 0 || beginIndex > endIndex || endIndex > getSegmentCount()) {
            throw IllegalArgumentException()
        } else {
            return File(
                segments.subList(
                    beginIndex,
                    endIndex
                ).joinToString(File.separator)
            )
        }
    }
}
