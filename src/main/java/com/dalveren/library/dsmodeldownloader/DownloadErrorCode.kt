/*
 * Gives each download error a negative code, with network and file-read errors in the -100s and
 * file-write errors in the -200s.
 */
package com.dalveren.library.dsmodeldownloader

enum class DownloadErrorCode(val error: Int) {
    unknown(-1),
    downloadTimeout(-100),
    socketTimeout(-101),
    socketFailed(-102),
    fileNotFound(-110),
    fileIsNull(-111),
    fileIsEmpty(-112),
    unknownHost(-120),
    cannotCreateFile(-200),
    cannotWriteFile(-201),
    cannotMoveFile(-202),
    outOfMemory(-300),
}
