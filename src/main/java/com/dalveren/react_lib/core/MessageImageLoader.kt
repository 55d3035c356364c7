/*
 * Adds image loading from a TransferRecord into an ImageView, plus preloading without a view.
 */
package com.dalveren.react_lib.core

import android.content.Context
import android.widget.ImageView

interface MessageImageLoader : ImageLoader {

    fun loadImage(context: Context, msg: TransferRecord, imageView: ImageView)

    fun preloadImage(context: Context, msg: TransferRecord)

}
