/*
 * Draws a white 270-degree arc with a 4 dp stroke and turns it while its animator runs. The
 * animator moves angle from 0 to 359 over 800 ms at a steady rate, repeats without end, and
 * redraws on each update. onDraw adds that angle to the arc's start. startAnimation must be called
 * to start the spin; detaching from the window cancels it and resets angle to 0.
 */
package com.dalveren.sz.mediasdk.widget.loading;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.dalveren.sz.mediasdk.mediautils.ScreenUtils;

public class SSZMediaCircleProgressBar extends View {

    public Paint paint;
    public RectF bounds;
    public ValueAnimator animator;

    public int strokeWidth;
    public int angle = 0;

    public SSZMediaCircleProgressBar(Context context) {
        this(context, null);
    }

    public SSZMediaCircleProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SSZMediaCircleProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancelling before detaching stops the endless animator from going on invalidating a view
        // that is no longer attached.
        stopAnimation();
        super.onDetachedFromWindow();
    }

    /**
     * The result is always square. When both specs are EXACTLY the given width is used, otherwise
     * 60 px, and the side is the smaller of that and the height, or just that when the height is
     * unspecified. For example, exact 200 x 300
     * gives 200 x 200.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        // actual view size
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        int finalWidth = 60;
        if (heightSpecMode == MeasureSpec.EXACTLY) {
            if (widthSpecMode == MeasureSpec.EXACTLY) {
                finalWidth = width;
            }
        }

        int size = heightSpecMode == MeasureSpec.UNSPECIFIED ? finalWidth : Math.min(finalWidth, height);
        setMeasuredDimension(size, size);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The oval is inset by half the stroke on each side because the stroke is centred on the
        // path. A 12 px stroke in a 100 px view gives bounds from 6 to 94.
        bounds.left = strokeWidth >> 1;
        bounds.top = strokeWidth >> 1;
        bounds.right = w - (strokeWidth >> 1);
        bounds.bottom = h - (strokeWidth >> 1);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Android angles run clockwise from the right, so 90 starts at the bottom. Adding the
        // animated angle turns the arc, and the remaining 90 degrees form the gap; useCenter false
        // draws only the curve.
        canvas.drawArc(bounds, 90 + angle, 270, false, paint);
    }

    public final void initView() {
        bounds = new RectF();
        paint = new Paint();
        paint.setAntiAlias(true);
        strokeWidth = ScreenUtils.dip2px(getContext(), 4);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);

        // angle is still 0 here, so the range is 0 to 359 and each cycle restarts from 0.
        animator = ValueAnimator.ofInt(0, angle + 359);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setDuration(800);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    public void startAnimation() {
        // Without this check, a second call would restart the spin from 0.
        if (!animator.isRunning()) {
            animator.start();
        }
    }

    public void stopAnimation() {
        if (animator.isStarted() || animator.isRunning()) {
            animator.cancel();
        }
        // Resetting angle makes the next start begin again from the bottom.
        angle = 0;
    }
}
