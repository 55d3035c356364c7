/*
 * Draws a loading ring around a FrameLayout's children: a full oval in a loading color, with a
 * white arc on top whose sweep grows from 0 to 360 degrees over two seconds. startLoading and
 * stopLoading set the loading flag and start or cancel a ValueAnimator. Each animator update posts
 * the new sweep angle to the main handler and invalidates the view, so onDraw repaints.
 * setInnerPadding sets both the stroke width and the child padding, and drops the cached bounds
 * and paints so onDraw rebuilds them. State changes are posted through MainHandler, so calls made
 * from other threads take effect later.
 */
package com.dalveren.bke.biz.user.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.biz.user.user_facial.R;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.MainHandler;
import com.dalveren.react_lib.core.StringDecoder;

public class CameraLayout extends FrameLayout {

    public static final String DECODED_VALUE = StringDecoder.applyKey("36141A13041639160E1A0003", "uuwvvwuww");
    /**
     * Serves as both the ring's stroke width and the padding on every side. The arc is inset by
     * half of it so the stroke, centered on the arc path, stays inside the view; integer division
     * means a padding of 5 insets the arc by 2.
     */
    public int innerPadding = 0;

    public boolean loading = false;

    public ValueAnimator loadingAnimator;

    public Paint ringPaint;
    public Paint progressPaint;

    public RectF arcBounds;
    public float sweepAngle = 0;

    public CameraLayout(@NonNull Context context) {
        super(context);
        initAnimator();
        // FrameLayout skips onDraw by default, and clearing this flag lets the ring be drawn;
        // every constructor does the same.
        setWillNotDraw(false);
    }

    public CameraLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAnimator();
        setWillNotDraw(false);
    }

    public CameraLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimator();
        setWillNotDraw(false);
    }

    public CameraLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAnimator();
        setWillNotDraw(false);
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancelling stops the animator from posting further invalidations to a view that is no
        // longer attached.
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isLoading()) {
            // Bounds and paints are built lazily on the first loading draw and then cached until
            // setInnerPadding nulls them. For example, a padding of 10 on a 200x200 view gives
            // bounds from 5,5 to 195,195.
            if (arcBounds == null) {
                arcBounds = new RectF(
                        innerPadding / 2,
                        innerPadding / 2,
                        getMeasuredWidth() - innerPadding / 2,
                        getMeasuredHeight() - innerPadding / 2
                );
            }
            if (ringPaint == null) {
                ringPaint = new Paint();
                ringPaint.setColor(AppProxy.getInstance().getApplication().getResources().getColor(R.color.bke_back_ring_loading_color));
                ringPaint.setStrokeWidth(innerPadding);
                ringPaint.setStyle(Paint.Style.STROKE);
            }
            if (progressPaint == null) {
                progressPaint = new Paint();
                progressPaint.setColor(Color.WHITE);
                progressPaint.setStrokeWidth(innerPadding);
                progressPaint.setStyle(Paint.Style.STROKE);
            }
            // The full oval is drawn first as the track, then the white arc is drawn over it from
            // START_ANGLE clockwise by sweepAngle degrees.
            canvas.drawOval(arcBounds, ringPaint);
            canvas.drawArc(arcBounds, START_ANGLE, sweepAngle, false, progressPaint);
        }
    }

    /**
     * In Canvas angles -90 degrees is the top of the oval, so progress starts at twelve o'clock.
     */
    public static final int START_ANGLE = -90;

    /**
     * Called from every constructor and again from startLoading if the animator is null. With no
     * repeat, one start fills the ring once, and it then stays full while loading remains true.
     */
    public final void initAnimator() {
        loadingAnimator = ValueAnimator.ofFloat(0, 360);
        loadingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                try {
                    final Float angle = (Float) animation.getAnimatedValue();
                    // The angle is captured in a final local and applied on the main handler, so
                    // the field write and invalidate both happen there. A value that is not a
                    // Float is caught and logged instead of thrown.
                    MainHandler.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            sweepAngle = angle;
                            invalidate();
                        }
                    });
                } catch (Exception e) {
                    AdapterCore.getLogHandler().d("CameraLayout", "onAnimationUpdate: ", e);
                }
            }
        });
        loadingAnimator.setDuration(2000);
        loadingAnimator.setRepeatCount(0);
    }

    public void setInnerPadding(final int padding) {
        MainHandler.handler.post(new Runnable() {
            @Override
            public void run() {
                innerPadding = padding;
                //recalculate arc bounds
                arcBounds = null;
                ringPaint = null;
                progressPaint = null;
                setPadding(innerPadding, innerPadding, innerPadding, innerPadding);
                // Changing the padding also ends any loading in progress. stopLoading posts its
                // own runnable, so it runs after this one.
                stopLoading();
                invalidate();
            }
        });
    }

    public boolean isLoading() {
        return loading;
    }

    public void startLoading() {
        MainHandler.handler.post(new Runnable() {
            @Override
            public void run() {
                loading = true;
                // A running animator is left alone and only logged, so a second start does not
                // restart it. A finished animator is no longer running, so the ring restarts from
                // 0.
                if (loadingAnimator != null && !loadingAnimator.isRunning()) {
                    loadingAnimator.start();
                } else if (loadingAnimator != null && loadingAnimator.isRunning()) {
                    AdapterCore.getLogHandler().d("CameraLayout", "loading animator is still running");
                } else {
                    initAnimator();
                    loadingAnimator.start();
                }
            }
        });
    }

    public void stopLoading() {
        MainHandler.handler.post(new Runnable() {
            @Override
            public void run() {
                // With the flag cleared, the next onDraw skips the ring entirely. The cancelled
                // animator keeps its listener and is reused by the next startLoading.
                loading = false;
                if (loadingAnimator != null) {
                    loadingAnimator.cancel();
                }
                invalidate();
            }
        });
    }

}
