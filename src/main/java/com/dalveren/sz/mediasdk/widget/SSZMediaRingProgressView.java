/*
 * Draws a circular progress ring: a full circle in ringColor, with an arc in ringProgressColor
 * over it. The arc starts at the top and sweeps clockwise in proportion to progress over
 * maxProgress. Colours, stroke width and progress come from XML attributes with defaults. The
 * diameter is taken from the measured width, and setProgress triggers a redraw.
 */
package com.dalveren.sz.mediasdk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dalveren.sz.mediasdk.R;

public class SSZMediaRingProgressView extends View {
    public int ringColor = Color.GREEN;
    public int ringProgressColor = Color.RED;
    public int ringWidth, viewSize;
    public Paint paint;
    public int progress, maxProgress;

    public SSZMediaRingProgressView(Context context) {
        this(context, null);
    }

    public SSZMediaRingProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SSZMediaRingProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.SSZMediaRingProgressView);
        ringColor = arr.getColor(R.styleable.SSZMediaRingProgressView_ringColor, ContextCompat.getColor(getContext(), R.color.white_50));
        ringProgressColor = arr.getColor(R.styleable.SSZMediaRingProgressView_ringProgressColor, ContextCompat.getColor(getContext(), R.color.white));
        // The default stroke is 3dp converted to pixels, e.g. 9px at density 3.0.
        ringWidth = (int) arr.getDimension(R.styleable.SSZMediaRingProgressView_ringWidth, dpToPx(3));
        progress = arr.getInt(R.styleable.SSZMediaRingProgressView_currentProgress, 0);
        maxProgress = arr.getColor(R.styleable.SSZMediaRingProgressView_maxProgress, 100);
        arr.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the path, so the radius is inset by half the stroke to keep the
        // ring inside the view; e.g. a 100px size and 10px stroke give 50 - 5 = 45.
        float radius = (viewSize >> 1) - (ringWidth >> 1);
        paint.setColor(ringColor);
        canvas.drawCircle((float)(viewSize >> 1), (float) (viewSize >> 1), radius, paint);
        // The arc bounds use the same half-stroke inset, so the arc lies exactly over the base
        // circle.
        arcBounds.left = ringWidth >> 1;
        arcBounds.right = viewSize - (ringWidth >> 1);
        arcBounds.top = ringWidth >> 1;
        arcBounds.bottom = viewSize - (ringWidth >> 1);
        paint.setColor(ringProgressColor);
        // The sweep is progress/maxProgress of a full turn starting at -90 degrees (the top); e.g.
        // 25 of 100 gives 90 degrees.
        canvas.drawArc(arcBounds, -90f, ((float) progress * 360f / (float) maxProgress), false, paint);
    }

    public RectF arcBounds = new RectF();

    @Override
    public void onMeasure( int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure( widthMeasureSpec, heightMeasureSpec);
        // Only the width is kept, so the ring is sized as if the view were square; any extra
        // height stays empty.
        viewSize = getMeasuredWidth();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }


    public int getMaxProgress() {
        return maxProgress;
    }

    public int getProgress() {
        return progress;
    }

    public void setMaxProgress(int maxProgress) {
        // Unlike setProgress this does not invalidate, so the new maximum appears only on the next
        // redraw.
        this.maxProgress = maxProgress;
    }

    public final int dpToPx(int dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 3dp at density 2.625 is
        // 7.875, which becomes 8.
        return (int) ( dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
