package com.dalveren.react_lib.core

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The day's file of a cache folder: prefix + yyyyMMdd, so one day's records share a file. */
fun CacheDirectory.obtainFile(prefix: String): File =
    File(toFile().apply { mkdirs() }, prefix + SimpleDateFormat("yyyyMMdd", Locale.US).format(Date()))
