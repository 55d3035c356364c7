/*
 * Contract for an image view wrapper that takes bitmaps or drawables, records the request behind
 * an image, and switches between loading, failed and cleared states with settable images for
 * failure and loading.
 */
package com.dalveren.react_lib.core;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface ImageTarget {
   ImageView getActualImageView();

   void setImageBitmap(Bitmap bitmap);

   void setImageDrawable(Drawable drawable);

   void setRequestOnTarget(ImageRequest request, Bitmap image);

   void setLoadingStatus();

   void setFailedStatus();

   void clearStatus();

   void setDrawableForFailedStatus(Drawable drawable);

   void setBitmapForLoadingStatus(Bitmap bitmap);
}
