/*
 * Abstract chart renderer base that holds the chart animator and four Paint objects set up with
 * defaults. These are an anti-aliased fill paint, a bitmap-filtering paint, grey centred 9dp value
 * text, and a 2-pixel light orange highlight stroke. Subclasses supply initialisation and the
 * drawing of data, values, extras and highlights onto a Canvas.
 */
package com.dalveren.react_lib.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public abstract class ChartRenderer extends BaseRenderer
{ 

	public ChartAnimator chart;
	public Paint fillPaint;
	public Paint filterPaint;
	public Paint valuePaint;
	public Paint highlightPaint;

	public ChartRenderer(final ChartAnimator chart, final ImageZoomMatrix animator)
	{
		super(animator);
		this.chart = chart;
		fillPaint = new Paint(1);
		fillPaint.setStyle(Paint.Style.FILL);
		// Flag 4 is Paint.FILTER_BITMAP_FLAG, while the other paints use 1, Paint.ANTI_ALIAS_FLAG.
		filterPaint = new Paint(4);
		valuePaint = new Paint(1);
		valuePaint.setColor(Color.rgb(63, 63, 63));
		valuePaint.setTextAlign(Paint.Align.CENTER);
		valuePaint.setTextSize(ChartUtils.dpToPx(9.0f));
		highlightPaint = new Paint(1);
		highlightPaint.setStyle(Paint.Style.STROKE);
		highlightPaint.setStrokeWidth(2.0f);
		highlightPaint.setColor(Color.rgb(255, 187, 115));
	}

	public boolean isDrawable(final ChartBase chart)
	{
		// Values are drawn only while the entry count stays below the max visible count scaled by
		// the viewport's horizontal zoom. For example, with a max of 100 and scaleX 2, up to 199
		// entries qualify, and 200 does not.
		return chart.getData().getEntryCount() < chart.getMaxVisibleCount() * viewPortHandler.getScaleX();
	}

	public abstract void tryInitialize();

	public abstract void drawValue2(final Canvas canvas, final String text,
									final float n, final float n2, final int n3);

	public abstract void drawData(final Canvas p0);

	public abstract void drawValues(final Canvas p0);

	public abstract void drawExtras(final Canvas p0);

	public abstract void drawHighlighted(final Canvas p0, final Highlight[] p1);

	/**
	 * Overwrites the shared valuePaint, so a data set's typeface and size replace the 9dp default
	 * until the next call.
	 */
	public void applyTextStyle(final IDataSet set)
	{
		valuePaint.setTypeface(set.getValueTypeface());
		valuePaint.setTextSize(set.getValueTextSize());
	}

	public Paint getValuePaint()
	{
		return valuePaint;
	}

	public Paint getFillPaint()
	{
		return fillPaint;
	}

	public Paint getHighlightPaint()
	{
		return highlightPaint;
	}
}
