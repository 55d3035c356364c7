/*
 * Holds one scan attempt's model name, scan type, outcome and duration, with equality, hashing and
 * text built from all four fields.
 */
package com.dalveren.bke.biz.user.rn.module.qrcode

import com.dalveren.react_lib.core.Nullable2
import com.dalveren.react_lib.core.StringDecoder

data class ScanTraceBean(
    val modelName: String,
    val scanType: Int,
    val isSuccess: Boolean,
    val duration: Long
) {
    /**
     * Another ScanTraceBean counts as equal only when all four fields match; null gives false.
     */
    override fun equals(@Nullable2 o: Any?): Boolean {
        if (this === o) return true
        if (o !is ScanTraceBean) return false
        if (modelName != o.modelName) return false
        if (scanType != o.scanType) return false
        if (isSuccess != o.isSuccess) return false
        if (duration != o.duration) return false
        return true
    }

    /**
     * Uses multiply-by-31 chaining and maps isSuccess to 1 or 0.
     */
    override fun hashCode(): Int {
        var result = modelName.hashCode()
        result = 31 * result + scanType
        result = 31 * result + (if (isSuccess) 1 else 0)
        result = 31 * result + duration.hashCode()
        return result
    }

    /**
     * The labels come from StringDecoder.applyKey, with each field value appended after its label.
     */
    override fun toString(): String {
        return StringDecoder.applyKey("241416182205161510351216185E1A1812101B39161B134A", "wwwvvwwvu") + modelName +
            StringDecoder.applyKey("595605141719220E06104B", "uvvwvwvwv") + scanType +
            StringDecoder.applyKey("59561C042600161613060548", "uvuwuuuuv") + isSuccess +
            StringDecoder.applyKey("5A5511020416021C191848", "vuuwvwvuv") + duration + ")"
    }
}
