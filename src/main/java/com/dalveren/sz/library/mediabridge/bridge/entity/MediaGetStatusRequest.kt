/*
 * Wraps a single media id string for a status query; @Keep preserves its names.
 */
package com.dalveren.sz.library.mediabridge.bridge.entity

import androidx.annotation.Keep

@Keep
data class MediaGetStatusRequest(val id: String)
