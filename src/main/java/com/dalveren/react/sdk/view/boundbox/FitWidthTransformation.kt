/*
 * Glide bitmap transformation that scales an image to the requested width and keeps its aspect
 * ratio, so the requested height does not set the output height. Equality, hash and disk cache key
 * all come from one fixed ID, so Glide treats every instance as the same transformation when
 * caching.
 */
package com.dalveren.react.sdk.view.boundbox

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class FitWidthTransformation : BitmapTransformation() {

    private val ID = "com.dalveren.react.sdk.view.boundbox.FitWidthTransformation"
    private val ID_BYTES = ID.toByteArray(Charsets.UTF_8)

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        var result = toTransform
        // A non-positive target size returns the input unchanged.
        if (outWidth > 0 && outHeight > 0) {
            // Width ratio: a 400 px wide image with an 800 px target gives 2.0, so a 300 px tall
            // image becomes 600 px tall.
            val sy = outWidth.toFloat() / toTransform.width.toFloat()
            val scaleHeight = sy * toTransform.height
            if (toTransform.width != outWidth || toTransform.height != outHeight) {
                result = Bitmap.createScaledBitmap(
                    toTransform,
                    outWidth,
                    (scaleHeight).toInt(),
                    true
                )
            }
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        return other is FitWidthTransformation
    }

    override fun hashCode(): Int {
        return ID.hashCode()
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }
}
