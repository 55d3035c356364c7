/*
 * Appends the platform file separator unless the string already ends with one.
 */
package com.dalveren.react_lib.core

import java.io.File

internal fun String.ensureTrailingSeparator() : String {
    val separator = File.separator
    return if (endsWith(separator)) this else this + separator
}
