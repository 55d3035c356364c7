package com.dalveren.react_lib.core

import java.io.File

/**
 * The host's proxy for React block reports: it gets each block as JSON, may pick which of the stored
 * block files to send, and hears the counts before and after.
 */
interface ReactBlockInfoReporter {
    fun report(blockInfoJson: String)

    fun beforeReport(count: Int) {}

    fun filter(files: Array<File>): Array<File> = files

    fun afterReport(count: Int) {}
}
