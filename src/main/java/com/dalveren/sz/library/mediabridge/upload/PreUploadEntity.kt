/*
 * Immutable value holding one integer bizId; equality and hashing compare only bizId.
 */
package com.dalveren.sz.library.mediabridge.upload

import androidx.annotation.Keep

@Keep
data class PreUploadEntity(val bizId: Int)
