/*
 * Draws a white square outline that shrinks from 1.3x to normal size over 200 ms and hides itself
 * one second after the last showAt call. showAt positions the view through FrameLayout margins, so
 * the view must already be a child of a FrameLayout. Each call cancels the pending hide and the
 * running animation before restarting both.
 */
package com.dalveren.sz.mediacamera.apis;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

public class SSZMediaFocusIndicatorView extends View {
    public static final int INITIAL_STATE = 1;
    public Paint paint;

    public ScaleAnimation focusAnimation;

    public Runnable hideTask;
    /**
     * Edge length in pixels, used both for the drawn square and for the layout size; showAt sets
     * it.
     */
    public int indicatorSize = 0;

    public int strokeWidth = 2;

    public SSZMediaFocusIndicatorView(Context context) {
        super(context);
        hideTask = new HideIndicatorTask(this);
        init(null, 0);
    }

    public SSZMediaFocusIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        hideTask = new HideIndicatorTask(this);
        init(attrs, 0);
    }

    public SSZMediaFocusIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    hideTask = new HideIndicatorTask(this);
    init(attrs, defStyle);
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();
        // Drawn from the view's own origin, because the layout margins already place the view.
        Rect rect = new Rect(0, 0, indicatorSize, indicatorSize);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawRect(rect, paint);
        canvas.restore();
        super.onDraw(canvas);
    }

    public final void init(AttributeSet attrs, int defStyle) {
        paint = new Paint();
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        float gesture_line = 1;
        // Stroke is 1 dp rounded to whole pixels; for example, density 2.75 gives (int)(3.25) = 3.
        strokeWidth = (int) (gesture_line * metrics.density + 0.5f);
        float maxScale = 1.3f;
        // The pivot is the view's center (0.5 relative to self), so the square shrinks toward its
        // middle from 1.3 to 1.
        focusAnimation = new ScaleAnimation(maxScale, INITIAL_STATE, maxScale, INITIAL_STATE,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        int animateDuration = 200;
        focusAnimation.setDuration(animateDuration);
    }

    public void showAt(int x, int y, int size) {
        // Removing the pending hide restarts the one-second timer, so repeated taps keep the
        // indicator visible.
        removeCallbacks(hideTask);
        focusAnimation.cancel();

        indicatorSize = size;
        // The cast requires FrameLayout params, which SSZMediaCameraView's addView supplies.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.setMargins(x, y, 0, 0);
        params.width = params.height = indicatorSize;
        setVisibility(VISIBLE);
        // Layout must run again for the new margins and size to take effect.
        requestLayout();

        // Rewinds the animation so it replays from 1.3x even if it had already finished.
        focusAnimation.reset();
        startAnimation(focusAnimation);
        int visible_time = 1000;
        postDelayed(hideTask, visible_time);
    }

    /**
     * Holds the indicator weakly and sets it GONE, taking it out of layout until the next showAt
     * makes it VISIBLE.
     */
    public static class HideIndicatorTask implements Runnable {

        public WeakReference<SSZMediaFocusIndicatorView> viewRef;

        public HideIndicatorTask(SSZMediaFocusIndicatorView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            if (viewRef == null) {
                return;
            }
            SSZMediaFocusIndicatorView view = viewRef.get();
            if (view != null) {
                view.setVisibility(GONE);
            }
        }
    }
}
