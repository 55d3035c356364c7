/*
 * Formats a file, an optional link target and an optional reason into one message; the public
 * entry only delegates to the private builder.
 */
package com.dalveren.react_lib.core

import java.io.File

object FileMessages {
    @JvmStatic
    fun formatFileMessageOrDefault(file: File, linkTarget: File?, reason: String?): String {
        return FileMessages.formatFileMessage(file, linkTarget, reason)
    }

    @JvmStatic
    private fun formatFileMessage(file: File, linkTarget: File?, reason: String?): String {
        // Example: file a, link b and reason denied give "a -> b: denied"; null parts are left
        // out.
        val sb = StringBuilder(file.toString())
        if (linkTarget != null) {
            sb.append(" -> $linkTarget")
        }
        if (reason != null) {
            sb.append(": $reason")
        }
        return sb.toString()
    }
}
