/*
 * Holds shared names for crash-report files, report type tags, a timestamp pattern and punctuation
 * strings.
 */
package com.dalveren.react_lib.core

object ReportConstants {
    const val EXTRA_DIR = "extra/"
    const val DEVICE_FILE = "device.txt"
    const val THREAD_FILE = "thread.txt"
    const val RESOURCE_FILE = "resource.txt"
    const val DROPBOX_FILE = "dropbox.txt"
    const val FD_FILE = "fd.txt"
    const val DISPLAY_FILE = "display.txt"
    const val MEDIA_FILE = "media.txt"
    const val PTHREAD_FILE = "pthread.txt"
    const val STACKTRACE_FILE = "stacktrace.txt"
    const val LOGCAT_FILE = "logcat.txt"
    const val MAPS_FILE = "maps.txt"
    const val EXTRA_ZIP_FILE = "extra.zip"
    const val CONFIGURATION_FILE = "configuration.txt"
    const val LOOPER_FILE = "looper.txt"

    /**
     * The fd, maps and pthread files are kept apart in NATIVE_REPORT_FILES below.
     */
    val BASIC_REPORT_FILES = listOf(DEVICE_FILE, THREAD_FILE, RESOURCE_FILE, LOGCAT_FILE, LOOPER_FILE)
    val NATIVE_REPORT_FILES = listOf(FD_FILE, MAPS_FILE, PTHREAD_FILE)

    const val NONE = "NONE"
    const val JAVA = "JAVA"
    const val NATIVE = "NATIVE"
    const val ANR = "ANR"

    /**
     * Date and time with milliseconds, followed by a time-zone offset.
     */
    const val DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ"
    const val UTF8 = "UTF-8"

    const val DOT = "."
    const val COLON = ":"
    const val COMMA = ","
    const val QUOTE = "\""
    const val UNDERSCORE = "_"
    const val UNDERSCORE_M = "_M"

    const val OPEN_PAREN = "("
    const val CLOSE_PAREN = ")"
    const val OPEN_BRACE = "{"
    const val CLOSE_BRACE = "}"
    /**
     * Backslash followed by n, two characters, not a real newline.
     */
    const val NEWLINE_ESCAPE = "\\n"
    const val NOT_AVAILABLE = "N/A"

    const val STACKTRACE_KEY = "stacktrace"
    const val X509_ALGORITHM = "X.509"
    /**
     * 60 * 1000 = 60000 milliseconds.
     */
    const val ONE_MINUTE_MS = 60 * 1000L
}
