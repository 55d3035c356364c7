package com.dalveren.react_lib.core

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.target.Target
import com.dalveren.livechat.chatcommon.util.image.touch.GTouchImageLoadingView

/** Loads an image (file, address or data URI) for the media browser's image view through a target; a size of 0 keeps that side's original. */
object ImageLoadHelper {
    @JvmStatic
    fun loadImage(context: Context, image: GTouchImageLoadingView, path: String, target: CustomViewTarget<GTouchImageLoadingView, Drawable>, width: Int, height: Int) {
        Glide.with(context).load(path)
            .override(if (width > 0) width else Target.SIZE_ORIGINAL, if (height > 0) height else Target.SIZE_ORIGINAL)
            .into(target)
    }

    @JvmStatic fun screenWidth() = Resources.getSystem().displayMetrics.widthPixels
    @JvmStatic fun screenHeight() = Resources.getSystem().displayMetrics.heightPixels
}
