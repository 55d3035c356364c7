/*
 * Shows a loaded image in a GTouchImageLoadingView that is held only weakly. A BitmapDrawable is
 * set directly with the ratio limit turned off. A BitmapHolderDrawable instead starts a second
 * glide load of path, sized from the screen, into the view's actualImageView. Load start and
 * failure do nothing.
 */
package com.dalveren.react_lib.core

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.ixtefen.android.uikit.image.touch.GTouchImageLoadingView
import java.lang.ref.WeakReference

class ImageLoadTarget(view: GTouchImageLoadingView, private val path: String) :
        BaseImageTarget<GTouchImageLoadingView, Drawable>(view) {
    /**
     * get() returns null once the view has been collected, so every use below checks for it.
     */
    protected val viewRef = WeakReference(view)
    override fun onLoadStarted(placeholder: Drawable?) {}
    override fun onLoadFailed(errorDrawable: Drawable?) {}
    override fun onResourceReady(resource: Drawable, transition: ResourceTransition<in Drawable>?) {
        when (resource) {
            is BitmapDrawable -> {
                val bitmap = resource.bitmap
                viewRef.get()?.let { image ->
                    image.setDisableRatioLimit(true)
                    image.setImageBitmap(bitmap)
                }
            }
            is BitmapHolderDrawable -> {
                // Any Throwable here is dropped, and the view keeps whatever it already showed.
                try {
                    val bitmap = resource.getBitmap()
                    // Width is 1.5 screen widths; for example, 1080 gives 1620.
                    val width =
                        (DisplayUtils.getScreenWidth() * 1.5).toInt()
                    // Very wide images are loaded at half the screen height
                    val height =
                        if (bitmap.width > bitmap.height * 3.5f) {
                            // A 4000×1000 bitmap counts as wide, because 4000 > 3500.
                            DisplayUtils.getScreenHeight() / 2
                        } else {
                            DisplayUtils.getScreenHeight()
                        }
                    viewRef.get()?.ˎ()
                    viewRef.get()?.actualImageView?.let {
                        viewRef.get()?.context?.let { context ->
                            com.bumptech.glide.a.ⁱ(context)
                                    .ʹ()
                                    .ˊ(path)
                                    .ˀ(width, height)
                                    .ͺ()
                                    .ᕁ(true)
                                    .ᵤ(it)
                        }
                    }
                } catch (ignored: Throwable) {
                }
            }
        }
    }

}
