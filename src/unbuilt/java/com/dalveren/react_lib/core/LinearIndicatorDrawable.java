package com.dalveren.react_lib.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

/**
 * Draws a horizontal progress track and indicator segments with rounded ends onto a Canvas, taking
 * its sizes from the CustomLinearProgressIndicator spec. applyClip has to run before the draw
 * calls in each frame. It records the clip width, moves the origin to the track centre, applies
 * mirroring and flips, clips, and scales thickness and corner radius by the given fraction.
 * drawTrack and drawIndicator then draw in those centred coordinates from the stored fields, and
 * drawTrackEnd adds the rounded caps.
 */
public final class LinearIndicatorDrawable extends IndicatorDrawingDelegate<CustomLinearProgressIndicator> {
   /**
    * Thickness after scaling by the fraction, set in applyClip and read by both draw methods.
    */
   public float trackThickness;
   public float cornerRadius;
   /**
    * Only a starting value; the first applyClip replaces it with the clip width.
    */
   public float trackWidth = 300.0F;

   public LinearIndicatorDrawable(@NonNull CustomLinearProgressIndicator spec) {
      super(spec);
   }

   // Draws a rounded end of the track at x, mirrored for the end position.
   public static void drawTrackEnd(Canvas canvas, Paint paint, float trackSize, float cornerRadius, float x, boolean isStartPosition, RectF cornerPatternRectBound) {
      // The save and restore pair keeps this cap's translation and rotation from leaking into
      // later drawing.
      canvas.save();
      canvas.translate(x, 0.0F);
      if (!isStartPosition) {
         canvas.rotate(180.0F);
      }

      // Example with trackSize 10 and cornerRadius 4: the edges are -1 and 1. The rectangle covers
      // x -4..0, and two quarter arcs of radius 4 at y -1 and y 1 extend the cap to y -5..5.
      float topEdge = -trackSize / 2.0F + cornerRadius;
      float bottomEdge = trackSize / 2.0F - cornerRadius;
      canvas.drawRect(-cornerRadius, topEdge, 0.0F, bottomEdge, paint);
      canvas.save();
      canvas.translate(0.0F, topEdge);
      canvas.drawArc(cornerPatternRectBound, 180.0F, 90.0F, true, paint);
      canvas.restore();
      // This translation is cumulative on the x offset restored above, so the second arc sits at
      // bottomEdge.
      canvas.translate(0.0F, bottomEdge);
      canvas.drawArc(cornerPatternRectBound, 180.0F, -90.0F, true, paint);
      canvas.restore();
   }

   @Override
   public void applyClip(@NonNull Canvas canvas, @FloatRange(
      from = 0.0D,
      to = 1.0D
   ) float trackThicknessFraction) {
      Rect clipBounds = canvas.getClipBounds();
      this.trackWidth = (float) clipBounds.width();
      float trackSize = this.spec.trackThickness;
      // Puts the track's centre at the clip's horizontal centre and aligns its bottom with the
      // clip bottom. Example: clip top 0, height 40, thickness 10 gives y = 20 + 15 = 35, so the
      // track spans 30..40.
      canvas.translate((float) clipBounds.left + (float) clipBounds.width() / 2.0F, (float) clipBounds.top + (float) clipBounds.height() / 2.0F + Math.max(0.0F, (clipBounds.height() - this.spec.trackThickness) / 2.0F));
      if (this.spec.drawHorizontallyInverse) {
         canvas.scale(-1.0F, 1.0F);
      }

      // Flips vertically while showing with showAnimationBehavior 1, or while hiding with
      // hideAnimationBehavior 2.
      if (!drawable.isShowing() || this.spec.showAnimationBehavior != 1) {
         if (drawable.isHiding() && this.spec.hideAnimationBehavior == 2) {
            canvas.scale(1.0F, -1.0F);
         }
      } else {
         canvas.scale(1.0F, -1.0F);
      }

      if (drawable.isShowing() || drawable.isHiding()) {
         // Keeps a thinner track flush with one edge of the full band. Example: thickness 10 and
         // fraction 0.5 shift it by -2.5, so a 5-thick track spans -5..0.
         canvas.translate(0.0F, this.spec.trackThickness * (trackThicknessFraction - 1.0F) / 2.0F);
      }

      float width = this.trackWidth;
      // The clip uses the spec's full thickness, not the scaled value.
      canvas.clipRect(-width / 2.0F, -trackSize / 2.0F, width / 2.0F, trackSize / 2.0F);
      this.trackThickness = this.spec.trackThickness * trackThicknessFraction;
      this.cornerRadius = this.spec.trackCornerRadius * trackThicknessFraction;
   }

   @Override
   public void drawIndicator(@NonNull Canvas canvas, @NonNull Paint paint, @FloatRange(
      from = 0.0D,
      to = 1.0D
   ) float startFraction, @FloatRange(
      from = 0.0D,
      to = 1.0D
   ) float endFraction, @ColorInt int color) {
      // Equal fractions mean an empty segment, so nothing is drawn.
      if (startFraction != endFraction) {
         float width = this.trackWidth;
         float radius = this.cornerRadius;
         // Maps the fractions onto a range inset by the corner radius, so the caps stay inside the
         // width. Example: width 300, radius 5 maps 0 to -145 and 1 to 145, and the caps reach
         // ±150.
         float startX = -width / 2.0F + radius + (width - radius * 2.0F) * startFraction;
         float endX = -width / 2.0F + radius + (width - radius * 2.0F) * endFraction;
         paint.setStyle(Paint.Style.FILL);
         paint.setAntiAlias(true);
         paint.setColor(color);
         float thickness = this.trackThickness;
         canvas.drawRect(startX, -thickness / 2.0F, endX, thickness / 2.0F, paint);
         // Arc bounds centred on the origin; drawTrackEnd moves them to each cap position.
         RectF cornerBounds = new RectF(-this.cornerRadius, -this.cornerRadius, this.cornerRadius, this.cornerRadius);
         drawTrackEnd(canvas, paint, this.trackThickness, this.cornerRadius, startX, true, cornerBounds);
         drawTrackEnd(canvas, paint, this.trackThickness, this.cornerRadius, endX, false, cornerBounds);
      }
   }

   @Override
   public void drawTrack(@NonNull Canvas canvas, @NonNull Paint paint) {
      // The track colour has the drawable's alpha applied through ThemeColors.withAlpha.
      int trackColor = ThemeColors.withAlpha(this.spec.trackColor, drawable.getAlpha());
      float startX = -this.trackWidth / 2.0F + this.cornerRadius;
      // The track is symmetric about the centre that applyClip set.
      float endX = -startX;
      paint.setStyle(Paint.Style.FILL);
      paint.setAntiAlias(true);
      paint.setColor(trackColor);
      float thickness = this.trackThickness;
      canvas.drawRect(startX, -thickness / 2.0F, endX, thickness / 2.0F, paint);
      RectF cornerBounds = new RectF(-this.cornerRadius, -this.cornerRadius, this.cornerRadius, this.cornerRadius);
      drawTrackEnd(canvas, paint, this.trackThickness, this.cornerRadius, startX, true, cornerBounds);
      drawTrackEnd(canvas, paint, this.trackThickness, this.cornerRadius, endX, false, cornerBounds);
   }

   @Override
   public int getIntrinsicHeight() {
      return this.spec.trackThickness;
   }

   @Override
   public int getOpacity() {
      // -1 is PixelFormat.TRANSLUCENT.
      return -1;
   }
}
