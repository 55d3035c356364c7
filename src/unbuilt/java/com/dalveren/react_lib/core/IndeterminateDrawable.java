package com.dalveren.react_lib.core;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class IndeterminateDrawable extends TintableDrawable {

	/**
	 * These dp heights are converted at construction and rounded, e.g. density 2 gives 6 px and 32
	 * px.
	 */
	public static final float MIN_HEIGHT_DP = 3.2f;
	public static final float MAX_HEIGHT_DP = 16.0f;

	public static final int MAX_LEVEL = 10000;

	/**
	 * Shapes are drawn in a box 360 units wide. The expanded box is five times taller, so the
	 * default rect fills its middle fifth.
	 */
	public final static RectF BOUNDS_DEFAULT = new RectF(-180.0f, -1.0f, +180.0f, +1.0f);
	public final static RectF BOUNDS_EXPANDED = new RectF(-180.0f, -5.0f, +180.0f, +5.0f);

	public boolean animated = true;

	public float alphaFactor;
	public int minHeight;
	public int maxHeight;

	public IndeterminateDrawable(Context context) {
		super(context);

		float screenDensity = context.getResources().getDisplayMetrics().density;

		minHeight = Math.round(MIN_HEIGHT_DP * screenDensity);
		maxHeight = Math.round(MAX_HEIGHT_DP * screenDensity);

		// The frame alpha is scaled by the theme's disabledAlpha.
		alphaFactor = ThemeAttributes.getFloat(context, android.R.attr.disabledAlpha);
	}

	@Override
	public void configurePaint(Paint paint) {
		paint.setStyle(Paint.Style.FILL);
	}

	@Override
	public int getIntrinsicHeight() {
		return expanded ? maxHeight : minHeight;
	}

	@Override
	public int getOpacity() {
		int alpha = this.alpha;

		// The drawable is opaque only at full alpha when its whole box is covered at full alpha,
		// that is when not expanded and either the frame is drawn with a factor of 1 or the level
		// bar spans the full width.
		if(alpha == 0)
			return PixelFormat.TRANSPARENT;
		else if(alpha == 255 && !expanded
				&& ((animated && alphaFactor == 1.0f) || getLevel() >= MAX_LEVEL))
			return PixelFormat.OPAQUE;

		return PixelFormat.TRANSLUCENT;
	}

	public final void drawLevelBar(Canvas canvas, Paint paint) {
		int level = getLevel();
		// Level 0 draws no bar.
		if(level == 0)
			return;

		int saved = canvas.save();
		RectF r = IndeterminateDrawable.BOUNDS_DEFAULT;
		// The bar grows from the left edge in proportion to the level, e.g. 5000 of 10000 is half
		// width.
		canvas.scale(level / (float)IndeterminateDrawable.MAX_LEVEL, 1.0f, r.left, 0.0f);
		canvas.drawRect(r, paint);
		canvas.restoreToCount(saved);
	}

	@Override
	public boolean onLevelChange(int level) {
		invalidateSelf();
		return true;
	}

	@Override
	public void drawShape(Canvas canvas, int width, int height, Paint paint) {
		if(expanded) {
			RectF r = IndeterminateDrawable.BOUNDS_EXPANDED;
			// Scaling maps the box to the drawable size. The translate moves the box's left and
			// top corner to the origin.
			canvas.scale(width / r.width(), height / r.height());
			canvas.translate(r.width() / 2.0f, r.height() / 2.0f);
		}
		else {
			RectF r = IndeterminateDrawable.BOUNDS_DEFAULT;
			canvas.scale(width / r.width(), height / r.height());
			canvas.translate(r.width() / 2.0f, r.height() / 2.0f);
		}

		if(animated) {
			// draw the full frame with the alpha scaled by the disabled alpha factor
			paint.setAlpha(Math.round(alpha * alphaFactor));
			drawFrame(canvas, paint);
			// Alpha is restored so the level bar draws at full alpha.
			paint.setAlpha(alpha);
		}

		// draw last progress level, if there is one, on the top
		drawLevelBar(canvas, paint);
	}

	public boolean isAnimated() {
		return animated;
	}

	public void setAnimated(boolean animated) {
		// The drawable is invalidated only when the value actually changes.
		if(this.animated != animated) {
			this.animated = animated;
			invalidateSelf();
		}
	}

	public static void drawFrame(Canvas canvas, Paint paint) {
		canvas.drawRect(IndeterminateDrawable.BOUNDS_DEFAULT, paint);
	}
}
