package com.dalveren.react_lib.core

import java.io.File
import java.io.IOException
import java.util.ArrayDeque
import kotlin.io.AccessDeniedException
import kotlin.io.FileWalkDirection

/**
 * This class is intended to implement different file walk direction functions in form of iterator.
 *
 * @param start walk root
 * @param direction one of possible directions, [FileWalkDirection.TOP_DOWN] by default
 */
public class FileWalk private constructor(
    private val start: File,
    private val direction: FileWalkDirection = FileWalkDirection.TOP_DOWN,
    private val onEnter: ((File) -> Boolean)?,
    private val onLeave: ((File) -> Unit)?,
    private val onFail: ((File, IOException) -> Unit)?,
    /** Max depth of directory traversal */
    private val maxDepth: Int = Int.MAX_VALUE
) : Sequence<File> {

    public constructor(start: File, direction: FileWalkDirection = FileWalkDirection.TOP_DOWN) :
            this(start, direction, null, null, null)

    /**
     * Each call builds a fresh iterator, so the sequence can be walked again, and every walk lists
     * the directories anew.
     */
    override fun iterator(): Iterator<File> = FileTreeWalkIterator()

    /** Abstract class that encapsulates file visiting in some order, beginning from a given [root] */
    private abstract class WalkState(val root: File) {
        /** Call of this function proceeds to a next file for visiting and returns it */
        abstract fun next(): File?
    }

    /** Abstract class that encapsulates file visiting in some order, only considering a [rootDir] directory, its files and subdirectories */
    private abstract class DirectoryState(rootDir: File) : WalkState(rootDir)

    /** Iterator over the files of the walk, keeping a stack of walk states */
    private inner class FileTreeWalkIterator : AbstractIterator<File>() {

        /**
         * The top of the stack is the directory being read, and the stack size is the current
         * depth, with the start directory counting as 1.
         */
        private val stack = ArrayDeque<WalkState>()

        init {
            // A start that is neither a directory nor a file gives an empty sequence. A plain file
            // start yields only itself, and no callback is called for it.
            if (start.isDirectory) stack.push(this.directoryState(start))
            else if (start.isFile) stack.push(SingleFileState(start))
            else done() // start does not exist
        }

        override fun computeNext() {
            val nextFile = step()
            if (nextFile != null) setNext(nextFile)
            else done()
        }

        /** Gets next file for iteration */
        private tailrec fun step(): File? {
            // An empty stack means every state has been exhausted, so the walk ends.
            val state = stack.peek() ?: return null
            val file = state.next()
            return when {
                file == null -> { // step out

                    // A finished state is popped so the parent directory carries on with its next
                    // entry. tailrec turns these calls into a loop, so deep trees do not grow the
                    // call stack.
                    stack.pop()
                    step()
                }
                (file == state.root || !file.isDirectory || stack.size >= maxDepth) -> file
                else -> { // step in
                    // A directory state reports its own root, which is itself a directory, so that
                    // case is returned rather than pushed again. With maxDepth 1 the walk yields
                    // the start and its direct children. With maxDepth 2 it also yields the
                    // grandchildren.
                    stack.push(this.directoryState(file))
                    step()
                }
            }
        }

        /** Creates [DirectoryState] wrapper depending on [direction] */
        private fun directoryState(rootDir: File): DirectoryState {
            return when (direction ) {
                FileWalkDirection.TOP_DOWN -> TopDownState(rootDir)
                FileWalkDirection.BOTTOM_UP -> BottomUpState(rootDir)
            }
        }

        /** [DirectoryState] implementation that preforms file traversal for top-down walking */
        private inner class TopDownState(rootDir: File) : DirectoryState(rootDir) {

            /* Has the root directory been reported */
            private var rootVisited = false

            /* Files of the directory and the index of the next one to return */
            private var fileList: Array<File>? = null
            private var fileIndex = 0

            override fun next(): File? {
                if (!rootVisited) { // visit the rootDir

                    // Both a missing onEnter and one that returns true count as entering. If
                    // onEnter returns false, the directory itself is not reported and onLeave is
                    // never called for it.
                    if (onEnter?.invoke(root) != false) {
                        rootVisited = true
                        return root
                    } else return null
                }

                val fileList = fileList
                return when {
                    fileList != null && fileIndex < fileList.size -> fileList[fileIndex++] // next file
                    fileList == null -> { // files not listed yet

                        // listFiles gives null when the directory cannot be read. onFail is told,
                        // and the directory is then handled like an empty one, so onLeave still
                        // runs. The order of the entries is not guaranteed.
                        val rootFiles = root.listFiles()
                        if (rootFiles == null) {
                            onFail?.invoke(root, AccessDeniedException(root, reason = "Cannot list files in a directory"))
                        }

                        if (rootFiles != null && rootFiles.isNotEmpty()) { // first file

                            this.fileList = rootFiles
                            // Index 1, because entry 0 is returned right now.
                            fileIndex = 1
                            rootFiles[0]
                        } else { // empty directory

                            onLeave?.invoke(root)
                            null
                        }
                    }
                    else -> { // this directory is over, no more files
                        onLeave?.invoke(root)
                        null
                    }
                }
            }
        }

        /** [DirectoryState] implementation that performs file traversal for bottom-up walking */
        private inner class BottomUpState(rootDir: File) : DirectoryState(rootDir) {

            /* Has the root directory been reported */
            private var rootVisited = false

            /* Files of the directory and the index of the next one to return */
            private var fileList: Array<File>? = null
            private var fileIndex = 0

            /* Has listing the files of the directory failed */
            private var failed = false

            override fun next(): File? {
                // After a failed listing fileList stays null, and the failed flag keeps onEnter
                // and the listing from running again on later calls.
                if (!failed && fileList == null) {
                    if (onEnter?.invoke(root) == false) {
                        return null
                    }

                    fileList = root.listFiles()
                    if (fileList == null) {
                        onFail?.invoke(root, AccessDeniedException(root, reason = "Cannot list files in a directory"))
                        failed = true
                    }
                }

                val fileList = fileList
                if (fileList != null && fileIndex < fileList.size) { // next file
                    return fileList[fileIndex++]
                }

                // The directory is reported after all its entries, even when listing it failed.
                if (!rootVisited) { // visit the rootDir after its files
                    rootVisited = true
                    return root
                } else { // this directory is over
                    onLeave?.invoke(root)
                    return null
                }
            }
        }

        /** [WalkState] implementation that returns the only one file */
        private inner class SingleFileState(rootFile: File) : WalkState(rootFile) {

            /* Has the only one file been reported */
            private var fileVisited = false

            override fun next(): File? {
                return if (fileVisited) null
                else {
                    fileVisited = true
                    root
                }
            }
        }
    }

    /**
     * Returns a wrapper [FileWalk] that walks to the given maximum depth.
     * The depth must be positive.
     */
    public fun maxDepth(maxDepth: Int): FileWalk {
        // This returns a new walk, and the receiver keeps its own depth.
        if (maxDepth > 0) return FileWalk(start, direction, onEnter, onLeave, onFail, maxDepth)
        else throw IllegalArgumentException("depth must be positive, but was $maxDepth.")
    }

    /**
     * Returns a wrapper [FileWalk] that calls a specified function [function] upon a directory
     * that cannot list its files.
     * */
    public fun onFail(function: (File, IOException) -> Unit): FileWalk =
        FileWalk(start, direction, onEnter, onLeave, function, maxDepth)

    /**
     * Returns a wrapper [FileWalk] that calls a specified function [function] when the walk leaves a directory.
     * */
    public fun onLeave(function: (File) -> Unit): FileWalk =
        FileWalk(start, direction, onEnter, function, onFail, maxDepth)

    /**
     * Returns a wrapper [FileWalk] that calls a specified function [function] upon walking to any directory,
     * just before walking to any of files located there.
     *
     * If function returns `true`, walking proceeds as normal,
     * if `false`, the directory is skipped.
     * */
    public fun onEnter(function: (File) -> Boolean): FileWalk =
        FileWalk(start, direction, function, onLeave, onFail, maxDepth)
}
