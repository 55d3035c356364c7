/*
 * Declares three image-loading calls: from a local path into a GTouchImageLoadingView, from a URL
 * into an ImageView given screen dimensions, and from a resource URL with a nullable default
 * drawable and a maximum size.
 */
package com.dalveren.react_lib.core

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.dalveren.livechat.chatcommon.util.image.touch.GTouchImageLoadingView

interface ImageLoader {
    fun loadLocalImage(
        context: Context,
        imageView: GTouchImageLoadingView,
        imagePath: String,
        screenWidth: Int,
        screenHeight: Int,
        disableRatioLimit: Boolean,
    )

    fun loadImage(
        context: Context,
        imageUrl: String,
        screenWidth: Int,
        screenHeight: Int,
        imageView: ImageView
    )

    fun loadImageInto(imageView: ImageView, resourceUrl: String, defaultIcon: Drawable?, maxSize: Int)
}
