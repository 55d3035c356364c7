package com.dalveren.react_lib.core

import android.util.Base64
import java.io.File

/** Files as Base64 text (the chat's video covers sent inline to the page). */
object FileEncoder {
    /** The file's bytes in Base64; "" for an empty path or an unreadable file. */
    @JvmStatic fun readFileAsBase64(path: String): String =
        if (path.isEmpty()) "" else runCatching { Base64.encodeToString(File(path).readBytes(), Base64.DEFAULT) }.getOrDefault("")
}
