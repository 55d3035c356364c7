/*
 * Binds a local image path to a GTouchImageLoadingView by working out a target size from the
 * screen and passing the request to the ImageLoader registered in ServiceLocator.
 */
package com.dalveren.react_lib.core

import android.content.Context
import android.util.Log
import com.dalveren.livechat.chatcommon.util.image.touch.GTouchImageLoadingView

@MethodMarker2
fun bindImageDefault(context: Context, image: GTouchImageLoadingView, path: String?) {
    bindImage(context, image, path)
}

@MethodMarker2
fun bindImage(context: Context, image: GTouchImageLoadingView, path: String?, disableRatioLimit: Boolean = false) {
    Log.i("imageHelper", "onBindImage path: $path")
    // Null, empty or whitespace-only paths return before the view's ratio setting is changed.
    if (path.isNullOrBlank()) return

    val screenWidth = ImageLoadHelper.screenWidth()
    // The width allowance is 1.5 times the screen width, so 1080 gives 1620, while the height is
    // the plain screen height.
    val width = (screenWidth * 1.5).toInt()
    val height = ImageLoadHelper.screenHeight()
    image.setDisableRatioLimit(disableRatioLimit)
    loadLocalImage(
        context,
        image,
        path,
        width,
        height,
        disableRatioLimit
    )
}

fun loadLocalImage(context: Context, image: GTouchImageLoadingView, path: String, width: Int, height: Int, disableRatioLimit: Boolean) {
    // If no ImageLoader is registered, nothing is loaded.
    ServiceLocator.get(ImageLoader::class.java)?.loadLocalImage(
        context,
        image,
        path,
        width,
        height,
        disableRatioLimit
    )
}
