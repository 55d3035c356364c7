/*
 * Implements ImageLoader on top of Glide. loadImage fits a remote image into a view at a fixed
 * size. loadLocalImage passes a path to ImageLoadHelper with a target chosen by the kind of path.
 * loadImageInto draws a circle-cropped image with a fallback drawable.
 */
package com.dalveren.react_lib.core

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.dalveren.livechat.chatcommon.util.image.touch.GTouchImageLoadingView

class GlideImageLoader : ImageLoader {
    override fun loadImage(context: Context, url: String, width: Int, height: Int, imageView: ImageView) {
        val request = Glide.with(context)
            .load(url).override(width, height).fitCenter()

        request.into(imageView)
    }

    override fun loadLocalImage(
        context: Context,
        image: GTouchImageLoadingView,
        path: String,
        width: Int,
        height: Int,
        disableRatioLimit: Boolean,
    ) {
        ImageLoadHelper.loadImage(
            context,
            image,
            path,
            if (path.startsWith("data:image") || disableRatioLimit) {
                // Data URIs and calls with disableRatioLimit use ImageTargetLoader. Every other
                // path uses ImageLoadTarget2, which also receives the path.
                ImageTargetLoader(image)
            } else {
                ImageLoadTarget2(image, path)
            },
            width,
            height
        )
    }

    override fun loadImageInto(
        imageView: ImageView,
        url: String,
        defaultDrawable: Drawable?,
        width: Int
    ) {
        // Uses the application context, so the request follows the app lifecycle rather than the
        // activity's. The same drawable serves as both placeholder and error image, and
        // override(width, width) requests a square.
        Glide.with(imageView.context.applicationContext)
            .load(url)
            .placeholder(defaultDrawable)
            .dontAnimate()
            .transform(CircleCropTransformation2(imageView.context))
            .error(defaultDrawable)
            .override(width, width)
            .into(imageView)
    }
}
