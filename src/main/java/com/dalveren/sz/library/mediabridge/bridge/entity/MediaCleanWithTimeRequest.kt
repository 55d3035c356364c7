/*
 * Holds one Long timestamp for a clean request; @Keep stops code shrinking from renaming or
 * removing it.
 */
package com.dalveren.sz.library.mediabridge.bridge.entity

import androidx.annotation.Keep

@Keep
data class MediaCleanWithTimeRequest(val timestamp: Long)
