/*
 * Computes a path relative to a base after normalizing both. It rejects a base whose leading ..
 * segments the path cannot match, and strips a leading separator from the result.
 */
package com.dalveren.react_lib.core

import java.nio.file.Path
import java.nio.file.Paths

internal object PathRelativizer {
    val EMPTY_PATH: Path = Paths.get("")
    val PARENT_PATH: Path = Paths.get(
            ".."
    )

    fun relativize(path: Path, base: Path): Path {
        val normalizedBase = base.normalize()
        val other = path.normalize()
        val result = normalizedBase.relativize(other)
        // Checks leading segments in order. A .. in both is skipped; a .. in the base facing a
        // real name throws; the first ordinary base segment ends the check. For example, base ../a
        // with path ../b passes, while base ../a with path b throws.
        for (i in 0..<Math.min(normalizedBase.nameCount, other.nameCount)) {
            if (normalizedBase.getName(i) == PARENT_PATH) {
                if (other.getName(i) == PARENT_PATH) {
                    continue
                }
                throw IllegalArgumentException("Unable to compute relative path")
            }
            break
        }
        var resultAny: Any? = null
        // An empty base returns the normalized path unchanged, unless the path is empty too.
        if (other == normalizedBase || normalizedBase != EMPTY_PATH) {
            resultAny =
                    if (result
                                    .toString()
                                    .startsWith(result.fileSystem.separator)
                    ) {
                        result.fileSystem.getPath(
                                result
                                        .toString()
                                        .drop(result.fileSystem.separator.length)
                        )
                    } else {
                        result
                    }
        } else {
            resultAny = other
        }
        return resultAny as Path
    }
}
