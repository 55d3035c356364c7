/*
 * Base Drawable that draws a shape supplied by a subclass, using one anti-aliased Paint that is
 * created lazily and given the current alpha and color filter on each draw. An explicit color
 * filter wins over the tint filter. The tint filter is rebuilt from the tint list and tint mode
 * whenever either changes, and the constructor sets the first tint. Subclasses set up the paint
 * once in configurePaint and draw in coordinates whose origin is the top-left corner of the
 * bounds.
 */
package com.dalveren.react_lib.core;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.NonNull;

import com.dalveren.materialdialogs.R;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public abstract class TintableDrawable extends Drawable {
  public boolean drawEnabled = true;
  /**
   * Range 0 to 255; copied to the paint at every draw.
   */
  public int alpha = 255;
  public Paint paint;
  public ColorFilter colorFilter;
  public ColorStateList tintList;
  /**
   * Built from tintList and tintMode; null when either of them is null.
   */
  public PorterDuffColorFilter tintFilter;
  public PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
  public boolean autoMirrored = true;

  /**
   * Sets the first tint through setTint, so a tint filter exists before the first draw.
   */
  public TintableDrawable(Context context) {
    setTint(r82.ι(context, R.attr.colorControlActivated));
  }

  @Override
  public void draw(Canvas canvas) {
    Rect bounds = getBounds();
    int width = bounds.width();
    int height = bounds.height();

    // Empty bounds draw nothing, and the paint is not created yet.
    if (width == 0 || height == 0) {
      return;
    }

    // Created on the first non-empty draw, so configurePaint runs once and what it sets stays on
    // the paint for later draws.
    if (paint == null) {
      paint = new Paint();
      paint.setAntiAlias(true);
      paint.setColor(Color.BLACK);
      configurePaint(paint);
    }

    // Alpha and filter are applied again on every draw because the setters only store the values
    // and invalidate.
    paint.setAlpha(alpha);
    // An explicit color filter overrides the tint; with neither set, null clears any filter on the
    // paint.
    ColorFilter filter = colorFilter != null ? colorFilter : tintFilter;
    paint.setColorFilter(filter);

    // Restoring to the saved count undoes the translation and mirroring, so later drawing on the
    // same canvas is not affected.
    int saved = canvas.save();
    canvas.translate(bounds.left, bounds.top);

    // When mirrored, translating by the width and then scaling x by -1 maps x to width minus x;
    // for example x = 10 in 100-wide bounds lands at 90.
    if (isRtl()) {
      canvas.translate(bounds.width(), 0);
      canvas.scale(-1, 1);
    }

    drawShape(canvas, bounds.width(), bounds.height(), paint);

    canvas.restoreToCount(saved);
  }

  public final boolean isRtl() {
    return false;
  }

  public abstract void configurePaint(Paint paint);

  public abstract void drawShape(Canvas canvas, int width, int height, Paint paint);

  /**
   * Invalidates only when the value actually changes, so repeated equal calls cause no redraw.
   */
  @Override
  public void setAlpha(int alpha) {
    if (this.alpha != alpha) {
      this.alpha = alpha;
      invalidateSelf();
    }
  }

  @Override
  public void setAutoMirrored(boolean isAutoMirrored) {
    if (this.autoMirrored != isAutoMirrored) {
      this.autoMirrored = isAutoMirrored;
      invalidateSelf();
    }
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
    this.colorFilter = colorFilter;
    invalidateSelf();
  }

  /**
   * Rebuilding the filter keeps it in step with the new list; its color is the one for the
   * drawable's state at the time of the call.
   */
  @Override
  public void setTintList(ColorStateList tintList) {
    this.tintList = tintList;
    tintFilter = createTintFilter(tintList, tintMode);
    invalidateSelf();
  }

  @Override
  public void setTintMode(@NonNull PorterDuff.Mode tintMode) {
    this.tintMode = tintMode;
    tintFilter = createTintFilter(tintList, tintMode);
    invalidateSelf();
  }

  public void setDrawEnabled(boolean drawEnabled) {
    if (this.drawEnabled != drawEnabled) {
      this.drawEnabled = drawEnabled;
      invalidateSelf();
    }
  }

  /**
   * Takes the tint list's color for the current drawable state, with transparent as the fallback
   * when no state matches, and wraps it with the given mode.
   */
  public final PorterDuffColorFilter createTintFilter(ColorStateList tintList, PorterDuff.Mode tintMode) {
    if (tintList == null || tintMode == null) return null;
    int color = tintList.getColorForState(getState(), Color.TRANSPARENT);
    return new PorterDuffColorFilter(color, tintMode);
  }

  @Override
  public ColorFilter getColorFilter() {
    return colorFilter;
  }

  @Override
  public boolean isAutoMirrored() {
    return autoMirrored;
  }

  /**
   * A single color becomes a one-color list, so the same tint applies in every state.
   */
  @Override
  public void setTint(int color) {
    setTintList(ColorStateList.valueOf(color));
  }

  public boolean isDrawEnabled() {
    return drawEnabled;
  }
}
