/*
 * Carries an array of media ids; as an Array, generated equals compares references, not contents.
 */
package com.dalveren.sz.library.mediabridge.bridge.entity

import androidx.annotation.Keep

@Keep
data class MediaOnlyIdsRequest(val ids: Array<String>)
