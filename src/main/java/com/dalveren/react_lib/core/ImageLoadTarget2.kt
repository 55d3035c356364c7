/*
 * A Glide target that inspects a loaded image and chooses how to show it in a
 * GTouchImageLoadingView. Ordinary bitmaps go straight into the view. Very long bitmaps are
 * reloaded through ImageLoadHelper at a bounded size, and GIFs are reloaded as a single static
 * bitmap sized from the screen. The view is read through a weak reference, so each branch is
 * skipped once it has been collected.
 */
package com.dalveren.react_lib.core

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.dalveren.livechat.chatcommon.util.image.touch.GTouchImageLoadingView
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import java.lang.ref.WeakReference

class ImageLoadTarget2(view: GTouchImageLoadingView, private val imagePath: String) : CustomViewTarget<GTouchImageLoadingView, Drawable>(view) {

    private val viewRef = WeakReference(view)

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        if (resource is BitmapDrawable) {
            val bitmap = resource.bitmap
            viewRef.get()?.let {
                // A side more than 3.5 times the other counts as long. For example, 1000x200 is
                // horizontal (1000 > 700) and 400x2000 is vertical, while other shapes are shown
                // as they are.
                val isHorizontalLong = bitmap.width > bitmap.height * 3.5f
                val isVerticalLong = bitmap.height > bitmap.width * 3.5f
                if (isVerticalLong) {
                    ImageLoadHelper.loadImage(it.context, it, imagePath, ImageTargetLoader(it), ImageLoadHelper.screenWidth(), 0)
                } else if (isHorizontalLong) {
                    ImageLoadHelper.loadImage(it.context, it, imagePath, ImageTargetLoader(it), 0, ImageLoadHelper.screenHeight() / 2)
                } else {
                    it.setImageBitmap(bitmap)
                }
            }
        } else if (resource is GifDrawable) {
            try {
                // Only the first frame's shape is checked. A wide GIF gets half the screen height,
                // and the width is 1.5 screens, e.g. 1620 for a 1080 screen.
                val bitmap = resource.firstFrame
                val w = (ImageLoadHelper.screenWidth() * 1.5).toInt()
                var h = ImageLoadHelper.screenHeight()
                if (bitmap.width > bitmap.height * 3.5f) {
                    h = ImageLoadHelper.screenHeight() / 2
                }
                viewRef.get()?.hideLoading()
                viewRef.get()?.actualImageView?.let {
                    viewRef.get()?.context?.let { context ->
                        Glide.with(context).asBitmap().load(imagePath).override(w, h).fitCenter().skipMemoryCache(true).into(it)
                    }
                }
            } catch (t: Throwable) {
            }
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
    }

    override fun onResourceCleared(placeholder: Drawable?) {
    }
}
