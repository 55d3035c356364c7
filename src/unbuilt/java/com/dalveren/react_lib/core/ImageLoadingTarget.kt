/*
 * Shows a loaded drawable in a GTouchImageLoadingView and logs each callback under the imageHelper
 * tag. The view is held through a WeakReference, so nothing is drawn once it has been collected.
 * Only BitmapDrawable results are shown, by their bitmap; other drawable types are only logged.
 */
package com.dalveren.react_lib.core

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.ixtefen.android.uikit.image.touch.GTouchImageLoadingView
import java.lang.ref.WeakReference

class ImageLoadingTarget(image: GTouchImageLoadingView) : BaseImageTarget<GTouchImageLoadingView, Drawable>(image) {
    private val viewRef = WeakReference(image)
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        LogManager.getLogHandler().i("imageHelper", "LoadingDetect onResourceReady")
        if (resource is BitmapDrawable) {
            val bitmap = resource.bitmap
            viewRef.get()?.setImageBitmap(bitmap)
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        LogManager.getLogHandler().e("imageHelper", "LoadingDetect onBitmapFailed")
    }

    override fun onResourceCleared(placeholder: Drawable?) {
        LogManager.getLogHandler().i("imageHelper", "LoadingDetect onResourceCleared")
    }
}
