/*
 * A SeekBar that paints its current value as white 12sp text above the track, moving sideways with
 * the thumb. initPaint pads both sides by half of barWidth so the label fits at the extremes.
 * onDraw measures the text and places it from the progress fraction.
 */
package com.dalveren.sz.mediasdk.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.SeekBar;

import com.dalveren.sz.mediasdk.R;

@SuppressLint("AppCompatCustomView")
public class IndicatorSeekBar extends SeekBar {

    public Paint textPaint;

    public int mix;

    public Rect textBounds = new Rect();

    /**
     * Horizontal room reserved for the label, 50dp, half of which becomes padding on each side.
     */
    public int barWidth = dipToPx(50);

    public boolean showPercent = true;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
        initPaint();
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The percent sign is added only when progress is positive and showPercent is on, so zero
        // always shows as plain "0".
        String text = getProgress() > 0 && showPercent ? getProgress() + "%" : getProgress() + "";
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        float percentage = (float) getProgress() / getMax();
        // The label is centered within barWidth, shifted left by barWidth × fraction, then moved
        // right by view width × fraction. For example, at 50% on a 600 px view with a 150 px bar
        // and 30 px text: 60 − 75 + 300 = 285.
        float minX = (barWidth - textBounds.width()) / 2 - barWidth * percentage;
        float offSet = getWidth() * percentage;
        float startX = minX + offSet;
        // The baseline sits half the text height plus 8dp above the view's vertical center.
        float startY = (float) getHeight() / 2 - (float) textBounds.height() / 2 - dipToPx(8);
        canvas.drawText(text, startX, startY, textPaint);
    }

    public void setShowPercent(boolean showPercent) {
        this.showPercent = showPercent;
        invalidate();
    }

    public int dipToPx(float dipValue) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, dm);
    }

    public final void initPaint() {
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(getContext().getResources().getColor(R.color.white));
        textPaint.setTextSize(spToPx(12));
        setPadding(barWidth / 2, 0, barWidth / 2, 0);
    }

    public final int spToPx(float spValue) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, dm);
    }

    public void setMix(int mix) {
        this.mix = mix;
    }
}
