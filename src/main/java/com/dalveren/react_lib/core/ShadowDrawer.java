/*
 * Paints drop shadows for rounded shapes on a Canvas from a single base color. setShadowColor
 * derives key, ambient and fully transparent variants, and drawCorner and drawEdge fill gradient
 * shapes that fade between them. Gradient colors and stops live in static arrays that every
 * instance shares, and each draw call rewrites them before building its shader. Both draw methods
 * modify the RectF they are given and apply the optional matrix inside a save/restore pair.
 */
package com.dalveren.react_lib.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.graphics.ColorUtils;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ShadowDrawer {

  public static final int TRANSPARENT_ALPHA = 0;
  /**
   * Alpha values out of 255 given to the base color for the three bands: 68 is about 27% opacity,
   * 20 about 8%, and 0 fully clear.
   */
  public static final int KEY_ALPHA = 68;
  public static final int AMBIENT_ALPHA = 20;
  public static final int[] LINEAR_COLORS = new int[3];
  public static final float[] LINEAR_STOPS = new float[] {0, 0.5f, 1};

  public static final int[] RADIAL_COLORS = new int[4];
  /**
   * drawCorner overwrites indices 1 and 2 from the elevation on every call, so only the outer
   * stops 0 and 1 keep these initial values.
   */
  public static final float[] RADIAL_STOPS = new float[] {0, 0, 0.5f, 1};

  public int keyColor;
  public int ambientColor;
  public int transparentColor;

  // Drawing tools.
  public final Path cornerPath = new Path();
  public Paint clearPaint = new Paint();

  // Paints used for the shadow.
  public final @NonNull Paint shadowPaint = new Paint();
  public final @NonNull Paint edgeShadowPaint;
  public final @NonNull Paint cornerShadowPaint;

  public ShadowDrawer() {
    this(Color.BLACK);
  }

  /**
   * setShadowColor runs before the other paints are created. This works because it touches only
   * shadowPaint, which its field initializer has already built.
   */
  public ShadowDrawer(int shadowColor) {
    setShadowColor(shadowColor);
    clearPaint.setColor(Color.TRANSPARENT);

    cornerShadowPaint = new Paint(Paint.DITHER_FLAG);
    cornerShadowPaint.setStyle(Paint.Style.FILL);

    // Copied from the corner paint, so the edge paint shares its dither flag and fill style.
    edgeShadowPaint = new Paint(cornerShadowPaint);
  }

  public void setShadowColor(int shadowColor) {
    this.keyColor = ColorUtils.setAlphaComponent(shadowColor, KEY_ALPHA);
    this.ambientColor = ColorUtils.setAlphaComponent(shadowColor, AMBIENT_ALPHA);
    this.transparentColor = ColorUtils.setAlphaComponent(shadowColor, TRANSPARENT_ALPHA);
    this.shadowPaint.setColor(this.keyColor);
  }

  public void drawCorner(
      @NonNull Canvas canvas,
      @Nullable Matrix matrix,
      @NonNull RectF rect,
      int elevation,
      float startAngle,
      float sweepAngle) {
    // A negative sweep selects the inner shadow. Its colors run transparent, ambient, key from the
    // center outward, the reverse of the outer case, and the rect is left unexpanded.
    boolean drawInsideShadow = sweepAngle < 0.0f;
    Path shadowPath = cornerPath;
    if (drawInsideShadow) {
      RADIAL_COLORS[0] = 0;
      RADIAL_COLORS[1] = transparentColor;
      RADIAL_COLORS[2] = ambientColor;
      RADIAL_COLORS[3] = keyColor;
    } else {
      // Outer case: trace a pie wedge for the corner, then grow the rect by elevation on every
      // side so the gradient extends past the shape.
      shadowPath.rewind();
      shadowPath.moveTo(rect.centerX(), rect.centerY());
      shadowPath.arcTo(rect, startAngle, sweepAngle);
      shadowPath.close();
      float inset = -elevation;
      rect.inset(inset, inset);

      RADIAL_COLORS[0] = 0;
      RADIAL_COLORS[1] = keyColor;
      RADIAL_COLORS[2] = ambientColor;
      RADIAL_COLORS[3] = transparentColor;
    }

    // Example: a 20-wide corner with elevation 10 grows to 40 wide. That gives radius 20,
    // innerRadiusRatio 0.5 and stops {0, 0.5, 0.75, 1}, so the bands fill the outer half. A width
    // of zero or less returns before any drawing.
    float radius = rect.width() / 2f;
    if (radius <= 0f) {
      return;
    }
    float innerRadiusRatio = 1f - elevation / radius;
    RADIAL_STOPS[1] = innerRadiusRatio;
    RADIAL_STOPS[2] = innerRadiusRatio + ((1f - innerRadiusRatio) / 2f);

    final RadialGradient gradient =
        new RadialGradient(
            rect.centerX(),
            rect.centerY(),
            radius,
            RADIAL_COLORS,
            RADIAL_STOPS,
            Shader.TileMode.CLAMP);

    cornerShadowPaint.setShader(gradient);
    canvas.save();
    canvas.concat(matrix);
    // The gradient is circular, so scaling y by height over width stretches it to follow a
    // non-square corner.
    canvas.scale(1, rect.height() / rect.width());

    if (!drawInsideShadow) {
      // Excluding the wedge from the clip keeps the shadow arc below from painting over the corner
      // shape itself.
      canvas.clipPath(shadowPath, Region.Op.DIFFERENCE);
      canvas.drawPath(shadowPath, clearPaint);
    }
    canvas.drawArc(rect, startAngle, sweepAngle, true, cornerShadowPaint);

    canvas.restore();
  }

  public void drawEdge(@NonNull Canvas canvas, @Nullable Matrix matrix, @NonNull RectF rect, int elevation) {
    // Together with the offset, this moves the top up by elevation while the bottom stays put. For
    // example, top 100 and bottom 110 with elevation 8 become 92 and 110.
    rect.bottom += elevation;
    rect.offset(0, -elevation);

    // The vertical gradient goes from transparent at the new top, through ambient at the middle,
    // to the key color at the original edge.
    LINEAR_COLORS[0] = transparentColor;
    LINEAR_COLORS[1] = ambientColor;
    LINEAR_COLORS[2] = keyColor;

    // Use a gradient to draw the edge shadow.
    final Shader edgeShaderA =
        new LinearGradient(
            rect.left,
            rect.top,
            rect.left,
            rect.bottom,
            LINEAR_COLORS,
            LINEAR_STOPS,
            Shader.TileMode.CLAMP);

    edgeShadowPaint.setShader(edgeShaderA);

    canvas.save();
    canvas.concat(matrix);
    canvas.drawRect(rect, edgeShadowPaint);
    canvas.restore();
  }

  @NonNull
  public Paint getShadowPaint() {
    return shadowPaint;
  }
}
