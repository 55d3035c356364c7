/*
 * Draws an indeterminate horizontal progress bar: an optional track and two bars whose horizontal
 * offset and scale are held in RectTransformX objects. The constructor converts dp sizes to
 * pixels, reads the theme's disabled alpha, and hands the long and short transforms to animators
 * from AnimatorFactory. drawShape reads the current transform values every time it draws. It maps
 * the origin-centred bar coordinates onto the given size before drawing the track and both bars.
 */
package com.dalveren.materialdialogs.internal.progress;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;

import androidx.annotation.Keep;

import com.dalveren.react_lib.core.AnimatedDrawable;
import com.dalveren.react_lib.core.AnimatorFactory;
import com.dalveren.react_lib.core.ThemeUtils;

@TargetApi(14)
public class IndeterminateHorizontalProgressDrawable extends AnimatedDrawable {
  public static final float HEIGHT_DP = 3.2f;
  public static final float WIDTH_DP = 16f;
  public static final RectF BAR_BOUNDS = new RectF(-180, -1, 180, 1);
  public static final RectF LARGE_BAR_BOUNDS = new RectF(-180, -5, 180, 5);
  public static final RectF SMALL_BAR_BOUNDS = new RectF(-144, -1, 144, 1);
  /**
   * Starting offset and scale for each bar; longBar and shortBar copy these, so changing a bar
   * never alters the shared constants.
   */
  public static final RectTransformX LONG_SLIDE_TRANSFORM = new RectTransformX(-522.6f, 0.1f);
  public static final RectTransformX SHORT_SLIDE_TRANSFORM = new RectTransformX(-197.6f, 0.1f);

  public int heightPx;
  public int widthPx;
  public float disabledAlpha;

  public RectTransformX longBar = new RectTransformX(LONG_SLIDE_TRANSFORM);
  public RectTransformX shortBar = new RectTransformX(SHORT_SLIDE_TRANSFORM);

  public boolean trackVisible = true;

  @SuppressWarnings("deprecation")
  public IndeterminateHorizontalProgressDrawable(Context context) {
    super(context);

    float density = context.getResources().getDisplayMetrics().density;
    // For example, at density 2.0, 3.2dp rounds to 6px and 16dp to 32px.
    this.heightPx = Math.round(HEIGHT_DP * density);
    this.widthPx = Math.round(WIDTH_DP * density);
    this.disabledAlpha = ThemeUtils.getFloatFromAttrRes(context, android.R.attr.disabledAlpha);

    this.animators = new Animator[] {
        AnimatorFactory.createTranslateScaleAnimator(longBar),
        AnimatorFactory.createWaveAnimator(shortBar)
    };
  }

  @Override public void configurePaint(Paint paint) {
    paint.setStyle(Paint.Style.FILL);
  }

  public static void drawTrack(Canvas canvas, Paint paint) {
    canvas.drawRect(BAR_BOUNDS, paint);
  }

  /**
   * The canvas is translated and then scaled along x only, so a bar keeps SMALL_BAR_BOUNDS' height
   * of 2. With scaleX 0.1, its width of 288 narrows to 28.8, centred at translateX. Saving and
   * restoring the canvas keeps one bar's transform from affecting the next draw.
   */
  public static void drawBar(Canvas canvas, RectTransformX transform, Paint paint) {
    int save = canvas.save();

    canvas.translate(transform.translateX, 0);
    canvas.scale(transform.scaleX, 1);
    canvas.drawRect(SMALL_BAR_BOUNDS, paint);

    canvas.restoreToCount(save);
  }

  @Override @SuppressWarnings("deprecation")
  public int getOpacity() {
    if (this.alpha == 0) {
      return PixelFormat.TRANSPARENT;
    } else if (this.alpha == 255 && trackVisible && disabledAlpha == 1f) {
      return PixelFormat.OPAQUE;
    } else {
      return PixelFormat.TRANSLUCENT;
    }
  }

  @Override public int getIntrinsicHeight() {
    // When drawEnabled is set, the 16dp size is returned as the height instead of the 3.2dp one.
    return drawEnabled ? widthPx : heightPx;
  }

  public boolean isTrackVisible() {
    return this.trackVisible;
  }

  public void setTrackVisible(boolean trackVisible) {
    // Invalidates only on an actual change, so setting the same value twice causes no redraw.
    if (this.trackVisible != trackVisible) {
      this.trackVisible = trackVisible;
      invalidateSelf();
    }
  }

  @Override public void drawShape(Canvas canvas, int size, int viewSizePx, Paint paint) {
    RectF actualBounds;
    if (drawEnabled) {
      actualBounds = LARGE_BAR_BOUNDS;
    } else {
      actualBounds = BAR_BOUNDS;
    }

    // Scales the bounds' width to size and height to viewSizePx, then shifts by half the bounds so
    // the origin-centred rectangles start at the corner. For example, BAR_BOUNDS is 360 by 2, so
    // size 720 gives an x scale of 2, and the translate of 180 moves x from -180..180 to 0..360.
    canvas.scale(size / actualBounds.width(), viewSizePx / actualBounds.height());
    canvas.translate(actualBounds.width() / 2, actualBounds.height() / 2);

    if (trackVisible) {
      // The track is drawn at alpha times disabledAlpha, then the paint's alpha is restored for
      // the bars; for example, alpha 255 and disabledAlpha 0.3 give 77.
      paint.setAlpha(Math.round(alpha * disabledAlpha));
      drawTrack(canvas, paint);
      paint.setAlpha(alpha);
    }
    // The short bar is drawn first, so the long bar paints over it wherever the two overlap.
    drawBar(canvas, shortBar, paint);
    drawBar(canvas, longBar, paint);
  }

  public static class RectTransformX {
    public float translateX;
    public float scaleX;

    public RectTransformX(float translateX, float scaleX) {
      this.translateX = translateX;
      this.scaleX = scaleX;
    }

    public RectTransformX(RectTransformX transform) {
      this.translateX = transform.translateX;
      this.scaleX = transform.scaleX;
    }

    @Keep @SuppressWarnings("unused") public void setScaleX(float scaleX) {
      this.scaleX = scaleX;
    }

    @Keep @SuppressWarnings("unused") public void setTranslateX(float translateX) {
      this.translateX = translateX;
    }
  }
}
