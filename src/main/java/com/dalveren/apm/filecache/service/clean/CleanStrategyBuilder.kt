/*
 * Builds cache-cleaning strategies that prune a path by entry age, a total size budget and an
 * entry count, using Long.MAX_VALUE and Int.MAX_VALUE to mean "no limit". build returns an
 * anonymous CleanStrategy whose clean gathers either cache files or first-level folders and passes
 * them to deleteFile. Its compact either reruns file cleaning with halved limits or deletes every
 * file under the path. The shortcut builders set only one or two limits and leave the rest
 * unlimited. Empty directories are removed last, when requested.
 */
package com.dalveren.apm.filecache.service.clean

import com.dalveren.apm.filecache.service.extension.getSize
import com.dalveren.apm.filecache.service.extension.traverseCache
import com.dalveren.apm.filecache.service.extension.traverseFirstLevelFolder
import com.dalveren.react_lib.core.CleanStrategy
import java.io.File

object CleanStrategyBuilder {

    fun build(
        triggerType: TriggerType,
        interval: Long = Long.MAX_VALUE,
        count: Int = Int.MAX_VALUE,
        maxSize: Long = Long.MAX_VALUE,
        clearEmptyDirs: Boolean = false,
        cleanType: CleanType
    ): CleanStrategy {
        return object : CleanStrategy(triggerType) {
            /**
             * persist is not used here; if cleanType is neither FILE nor DIRECTORY, no entries are
             * removed.
             */
            override suspend fun clean(path: String, persist: Boolean) {
                if (cleanType == CleanType.FILE) {
                    cleanFile(path, interval, count, maxSize)
                } else if (cleanType == CleanType.DIRECTORY) {
                    cleanDirectory(path, interval, count, maxSize)
                }
                if (clearEmptyDirs) {
                    deleteEmptyDir(path)
                }
            }

            override suspend fun compact(
                path: String,
                persist: Boolean
            ) {
                // Persistent data is trimmed more tightly rather than wiped, and always per file
                // whatever cleanType is. For example, count 10 becomes 5 and maxSize 100 MB
                // becomes 50 MB, while unlimited values stay unlimited. halveInterval also serves
                // maxSize because both are Long.
                if (persist) {
                    cleanFile(
                        path,
                        halveInterval(interval),
                        halveCount(count),
                        halveInterval(maxSize)
                    )
                } else {
                    // Only files go; the directory tree stays unless clearEmptyDirs removes it.
                    val persistFileArray = File(path)
                    persistFileArray
                        .walk()
                        .filter { it.isFile }
                        .forEach { it.delete() }
                }
                if (clearEmptyDirs) {
                    deleteEmptyDir(path)
                }
            }
        }
    }

    fun buildWithCount(
        triggerType: TriggerType,
        count: Int,
        clearEmptyDirs: Boolean = false,
        cleanType: CleanType = CleanType.FILE
    ) = build(triggerType, count = count, clearEmptyDirs = clearEmptyDirs, cleanType = cleanType)

    fun buildWithInterval(
        triggerType: TriggerType,
        interval: Long,
        clearEmptyDirs: Boolean = false,
        cleanType: CleanType = CleanType.FILE
    ) =
        build(
            triggerType,
            interval = interval,
            clearEmptyDirs = clearEmptyDirs,
            cleanType = cleanType
        )

    fun buildWithSize(
        triggerType: TriggerType,
        maxSize: Long,
        clearEmptyDirs: Boolean = false,
        cleanType: CleanType = CleanType.FILE
    ) = build(triggerType, maxSize = maxSize, clearEmptyDirs = clearEmptyDirs, cleanType = cleanType)

    fun buildWithCountAndSize(
        triggerType: TriggerType,
        count: Int,
        maxSize: Long,
        clearEmptyDirs: Boolean = false,
        cleanType: CleanType = CleanType.FILE
    ) = build(
        triggerType,
        count = count,
        maxSize = maxSize,
        clearEmptyDirs = clearEmptyDirs,
        cleanType = cleanType
    )

    /**
     * The sentinel has to be kept. Halving Long.MAX_VALUE would turn "no limit" into a real,
     * finite limit.
     */
    private fun halveInterval(src: Long): Long {
        return if (src != Long.MAX_VALUE) {
            src / 2
        } else {
            src
        }
    }

    /**
     * Integer division rounds down, so 5 becomes 2 and 1 becomes 0, which leaves nothing kept.
     */
    private fun halveCount(src: Int): Int {
        return if (src != Int.MAX_VALUE) {
            src / 2
        } else {
            src
        }
    }

    /**
     * walk() visits parents before their children. A folder that holds only empty folders is
     * therefore checked while still non-empty, and it survives this pass.
     */
    private fun deleteEmptyDir(path: String) {
        File(path)
            .walk()
            .filter { it.isDirectory && it.listFiles().isNullOrEmpty() }
            .forEach { it.delete() }
    }

    private fun cleanDirectory(path: String, interval: Long, count: Int, maxSize: Long) {
        val folders = File(path).traverseFirstLevelFolder()
        deleteFile(folders, interval, count, maxSize)
    }

    private fun cleanFile(path: String, interval: Long, count: Int, maxSize: Long) {
        val fileSequence = File(path).traverseCache()
        deleteFile(fileSequence, interval, count, maxSize)
    }

    /**
     * The filters are lazy and chained, so each entry meets the age, size and count checks in that
     * order. The size budget counts only entries that are young enough, and the count index counts
     * only entries that passed both earlier checks. The size check is greedy: with maxSize 100 and
     * sizes 60, 50, 30, it keeps 60, drops 50 (110 > 100) and keeps 30 (total 90).
     */
    private fun deleteFile(files: Sequence<File>, interval: Long, count: Int, maxSize: Long) {
        val deleteFiles = mutableListOf<File>()
        var totalSize = 0L
        var fileSeq = files
        val current = System.currentTimeMillis()
        if (interval != Long.MAX_VALUE) {
            fileSeq = fileSeq.filter {
                // lastModified() returns 0 for a missing entry, so such an entry counts as
                // expired.
                if (current - it.lastModified() >= interval) {
                    deleteFiles.add(it)
                    false
                } else {
                    true
                }
            }
        }
        if (maxSize != Long.MAX_VALUE) {
            fileSeq = fileSeq.filter {
                val fileSize = it.getSize()
                if (totalSize + fileSize > maxSize) {
                    deleteFiles.add(it)
                    false
                } else {
                    totalSize += fileSize
                    true
                }
            }
        }
        if (count != Int.MAX_VALUE) {
            fileSeq = fileSeq
                .withIndex()
                .filter {
                    if (it.index >= count) {
                        deleteFiles.add(it.value)
                        false
                    } else {
                        true
                    }
                }.map {
                    it.value
                }
        }
        fileSeq.toList() // invoke all terminal operators to run all sequence operators
        // Deleting only after the sequence is drained means the traversal never meets entries
        // removed partway through. Directories, as gathered by cleanDirectory, are deleted
        // together with their contents.
        deleteFiles.forEach {
            if (it.isFile) {
                it.delete()
            }
            if (it.isDirectory) {
                it.deleteRecursively()
            }
        }
    }

}
