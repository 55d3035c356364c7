package com.dalveren.react_lib.core

import kotlin.io.FileWalkDirection
import java.io.File

/**
 * Gets a sequence for visiting this directory and all its content.
 *
 * @param direction walk direction, top-down or bottom-up, [TOP_DOWN][FileWalkDirection.TOP_DOWN] by default.
 */
fun File.walk(direction: FileWalkDirection = FileWalkDirection.TOP_DOWN): FileTreeWalk =
    FileTreeWalk(this, direction)

/**
 * Gets a sequence for visiting this directory and all its content bottom-up.
 * @see walk
 */
fun File.walkBottomUp(): FileTreeWalk = walk(FileWalkDirection.BOTTOM_UP)

/**
 * Gets a sequence for visiting this directory and all its content top-down.
 * @see walk
 */
fun File.walkTopDown(): FileTreeWalk = walk(FileWalkDirection.TOP_DOWN)
