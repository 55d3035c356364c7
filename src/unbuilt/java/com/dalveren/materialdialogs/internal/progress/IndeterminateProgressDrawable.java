/*
 * Draws an indeterminate circular progress indicator: a stroked arc whose trim start, end, offset
 * and rotation are held in two small mutable objects. The constructor converts dp sizes to pixels
 * and passes those objects to animators from AnimatorFactory. drawShape reads their current values
 * on every draw. It maps the origin-centred ring bounds onto the given size, and then drawRing
 * rotates the canvas and draws the arc.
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

@TargetApi(14)
public class IndeterminateProgressDrawable extends AnimatedDrawable {

  public static final float HEIGHT_DP = 3.2f;
  public static final float WIDTH_DP = 16f;
  public static final RectF RING_BOUNDS = new RectF(-21, -21, 21, 21);
  public static final RectF LARGE_RING_BOUNDS = new RectF(-24, -24, 24, 24);
  public static final RectF ARC_BOUNDS = new RectF(-19, -19, 19, 19);
  public int heightPx;
  public int widthPx;

  public RingPathTransform trimPath = new RingPathTransform();
  public RingRotation rotation = new RingRotation();

  @SuppressWarnings("deprecation") public IndeterminateProgressDrawable(Context context) {
    super(context);
    float density = context.getResources().getDisplayMetrics().density;
    this.heightPx = Math.round(HEIGHT_DP * density);
    this.widthPx = Math.round(WIDTH_DP * density);

    this.animators = new Animator[] {
            AnimatorFactory.createTrimPathAnimator(trimPath),
            AnimatorFactory.createRotationAnimator(rotation)
    };
  }

  @Override public void configurePaint(Paint paint) {
    paint.setStyle(Paint.Style.STROKE);
    // The stroke width is in ring units and grows or shrinks with the canvas scale set in
    // drawShape.
    paint.setStrokeWidth(4);
    paint.setStrokeCap(Paint.Cap.SQUARE);
    paint.setStrokeJoin(Paint.Join.MITER);
  }

  public final void drawRing(Canvas canvas, Paint paint) {
    int save = canvas.save();

    // The rotation is in degrees and sits inside a save and restore, so it does not carry into
    // later drawing on the canvas.
    float rotate = RingRotation.getRotation(rotation);
    canvas.rotate(rotate);

    // Trim values are fractions of a full turn. The arc starts at the top (-90 degrees), moves by
    // start plus offset, and sweeps end minus start. For example, start 0.1, end 0.5 and offset
    // 0.25 give a start of -90+36+90 = 36 and a sweep of 180-36 = 144 degrees.
    float startingAngle = -90;
    float offsetAngle = trimPath.trimPathOffset * 360;
    float extentArc = trimPath.trimPathEnd * 360;
    startingAngle += trimPath.trimPathStart * 360;
    extentArc -= trimPath.trimPathStart * 360;

    canvas.drawArc(ARC_BOUNDS, startingAngle + offsetAngle, extentArc, false, paint);

    canvas.restoreToCount(save);
  }

  /**
   * Height and width both come from getSize, so the drawable is always square.
   */
  @Override public int getIntrinsicHeight() {
    return getSize();
  }

  @Override public int getIntrinsicWidth() {
    return getSize();
  }

  @Override @SuppressWarnings("deprecation")
  public int getOpacity() {
    // Only alpha 0 is reported transparent; every other alpha, including 255, is reported
    // translucent.
    if (this.alpha == 0) {
      return PixelFormat.TRANSPARENT;
    } else if (this.alpha == 255) {
      return PixelFormat.TRANSLUCENT;
    } else {
      return PixelFormat.TRANSLUCENT;
    }
  }

  @Override public void drawShape(Canvas canvas, int size, int viewSizePx, Paint paint) {
    RectF actualBounds;
    if (drawEnabled) {
      actualBounds = LARGE_RING_BOUNDS;
    } else {
      actualBounds = RING_BOUNDS;
    }

    // For example, RING_BOUNDS is 42 wide, so size 84 scales x by 2, and the translate of 21 moves
    // the centred ring from -21..21 to 0..42.
    canvas.scale(size / actualBounds.width(), viewSizePx / actualBounds.height());
    canvas.translate(actualBounds.width() / 2, actualBounds.height() / 2);

    drawRing(canvas, paint);
  }

  public final int getSize() {
    // drawEnabled selects the 16dp size; otherwise the 3.2dp size is used.
    return drawEnabled ? widthPx : heightPx;
  }

  /**
   * All three fractions start at 0, so until they change, drawRing draws an arc with zero sweep.
   */
  public static class RingPathTransform {
    public float trimPathStart;
    public float trimPathEnd;
    public float trimPathOffset;

    @Keep @SuppressWarnings("unused") public void setTrimPathEnd(float trimPathEnd) {
      this.trimPathEnd = trimPathEnd;
    }

    @Keep @SuppressWarnings("unused") public void setTrimPathOffset(float trimPathOffset) {
      this.trimPathOffset = trimPathOffset;
    }

    @Keep @SuppressWarnings("unused") public void setTrimPathStart(float trimPathStart) {
      this.trimPathStart = trimPathStart;
    }
  }

  public static class RingRotation {
    public float rotation;

    public static float getRotation(RingRotation rotation) {
      return rotation.rotation;
    }

    @Keep @SuppressWarnings("unused") public void setRotation(float rotation) {
      this.rotation = rotation;
    }
  }
}
