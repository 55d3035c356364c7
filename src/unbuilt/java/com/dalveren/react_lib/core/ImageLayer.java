/*
 * Draws one bitmap layer of a Lottie animation, scaled by DisplayScale. Each draw picks the bitmap
 * from a value callback, then from ˍ.ۥ, then from the layer's asset, and callbacks for two
 * property constants swap in a color filter or a replacement bitmap.
 */
package com.dalveren.react_lib.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.Layer;

public class ImageLayer extends com.airbnb.lottie.model.layer.BaseLayer {

  @Nullable
  public final BitmapResource2 imageAsset;
  public final Paint paint = new AlphaPaint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
  public final Rect srcRect = new Rect();
  public final Rect dstRect = new Rect();
  @Nullable
  public Animation2<ColorFilter, ColorFilter> colorFilterAnimation;
  @Nullable
  public Animation2<Bitmap, Bitmap> bitmapAnimation;

  /**
   * The asset is fetched once here; if it is null, bounds keep the base result and nothing is ever
   * drawn.
   */
  public ImageLayer(LottieDrawable lottieDrawable, Layer layerModel) {
    super(lottieDrawable, layerModel);
    imageAsset = lottieDrawable.ᐟ(layerModel.ˉ());
  }

  @SuppressWarnings("SuspiciousNameCombination")
  @Override
  public void getBounds(final RectF bounds, final Matrix parentMatrix, final boolean applyParents) {
    super.getBounds(bounds, parentMatrix, applyParents);
    if (imageAsset != null) {
      float scale = DisplayScale.getScale();
      // Example: a 100×50 asset at scale 2 gives bounds 0,0,200,100 before ˌ.mapRect is applied.
      bounds.set(0, 0, imageAsset.getWidth() * scale, imageAsset.getHeight() * scale);
      ˌ.mapRect(bounds);
    }
  }

  @Override
  public <T> void addValueCallback(final T property, @Nullable final ObservableValue<T> callback) {
    super.addValueCallback(property, callback);
    // Properties are matched by reference; a null callback clears the override, and any other
    // property is handled only by the base class.
    if (property == RenderConstants.COLOR_FILTER_EMPTY) {
      if (callback == null) {
        colorFilterAnimation = null;
      } else {
        colorFilterAnimation = new CallbackAnimation<>(callback);
      }
    } else if (property == RenderConstants.PLACEHOLDER_BITMAP) {
      if (callback == null) {
        bitmapAnimation = null;
      } else {
        bitmapAnimation = new CallbackAnimation<>(callback);
      }
    }
  }

  @Nullable
  public final Bitmap getImage() {
    if (bitmapAnimation != null) {
      final Bitmap bitmap = bitmapAnimation.getValue();
      if (bitmap != null) {
        return bitmap;
      }
    }
    // A callback that yields null falls through to ˍ.ۥ of the ˑ.ˉ() value, then to the asset's
    // bitmap.
    String imageFile = ˑ.ˉ();
    Bitmap cachedImage = ˍ.ۥ(imageFile);
    if (cachedImage != null) {
      return cachedImage;
    }
    if (imageAsset != null) {
      return imageAsset.getBitmap();
    }
    return null;
  }

  @Override
  public void ﹳ(@NonNull final Canvas canvas, final Matrix parentMatrix, final int parentAlpha) {
    final Bitmap bitmap = getImage();
    if (bitmap == null || bitmap.isRecycled() || imageAsset == null) {
      return;
    }

    float scale = DisplayScale.getScale();

    paint.setAlpha(parentAlpha);
    if (colorFilterAnimation != null) {
      paint.setColorFilter(colorFilterAnimation.getValue());
    }

    // save and restore bracket the concat so the parent matrix does not stay on the canvas after
    // this layer.
    canvas.save();
    canvas.concat(parentMatrix);

    srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
    // The whole bitmap is stretched into a scaled destination sized from the asset or from the
    // bitmap; a 300×150 bitmap, 100×50 asset and scale 1.5 give 150×75 or 450×225, with the int
    // cast dropping fractions.
    if (ˍ.ᐡ()) {
      dstRect.set(0, 0, (int) (imageAsset.getWidth() * scale), (int) (imageAsset.getHeight() * scale));
    } else {
      dstRect.set(0, 0, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale));
    }

    canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
    canvas.restore();
  }
}
