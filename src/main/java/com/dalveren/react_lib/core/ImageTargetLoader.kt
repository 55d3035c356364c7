/*
 * Glide target that shows a loaded image in a GTouchImageLoadingView and only logs clear and
 * failure events, leaving the view unchanged. Only BitmapDrawable results are shown, and other
 * drawables are ignored.
 */
package com.dalveren.react_lib.core

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import com.dalveren.livechat.chatcommon.util.image.touch.GTouchImageLoadingView
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import java.lang.ref.WeakReference

internal class ImageTargetLoader(image: GTouchImageLoadingView) : CustomViewTarget<GTouchImageLoadingView, Drawable>(image) {
    /**
     * Read through get(), so a view that has been collected is skipped rather than updated.
     */
    val imageRef = WeakReference(image)

    override fun onResourceCleared(placeholder: Drawable?) {
        Log.i("imageHelper", "LoadingDetect onResourceCleared")
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        Log.i("imageHelper", "LoadingDetect onResourceReady")
        if (resource is BitmapDrawable) {
            val bitmap = resource.bitmap
            // The bitmap is set directly rather than the drawable itself.
            imageRef.get()?.let {
                it.setImageBitmap(bitmap)
            }
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        Log.e("imageHelper", "LoadingDetect onBitmapFailed")
    }
}
