/*
 * Hosts a full-size surface renderer, turns single-finger taps into a delayed focus action, and
 * passes multi-finger gestures to an optional drag listener. A one-finger down records the touch
 * and posts TouchFocusTask after 100 ms. Any multi-pointer event removes that pending task, hides
 * the indicator and forwards the event. When the task runs, it places a square indicator kept
 * inside the view and reports the tap as fractions of the touched view's size. Preview, capture
 * and bitmap calls go straight to the renderer, which the constructor creates.
 */
package com.dalveren.sz.mediacamera.apis;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.dalveren.react_lib.core.BitmapCallback;
import com.dalveren.react_lib.core.CameraViewCallback;
import com.dalveren.react_lib.core.CaptureOptions;
import com.dalveren.react_lib.core.EglBase;
import com.dalveren.react_lib.core.FrameProcessor;
import androidx.core.math.MathUtils;
import com.dalveren.react_lib.core.MediaRenderer;
import com.dalveren.react_lib.core.TouchDragListener;
import com.dalveren.sz.mediacamera.render.SSZMediaSurfaceViewRenderer;

import java.lang.ref.WeakReference;

public class SSZMediaCameraView extends FrameLayout implements View.OnTouchListener {
    public static final String TAG = "SSZMediaCameraView";
    public TouchDragListener gestureHandler;
    public SSZMediaSurfaceViewRenderer renderer;
    public TouchFocusTask touchTask;
    public SSZMediaFocusIndicatorView focusIndicator;
    /**
     * Indicator edge length in pixels, computed lazily from 70 dp on the first computeFocusRect
     * call; zero means it has not been computed yet.
     */
    public int focusSizePx;

    public SSZMediaCameraView(Context context) {
        this(context, null);
    }

    public SSZMediaCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRenderer();
        touchTask = new TouchFocusTask(this);
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (renderer == null) {
            return false;
        }
        // Only the initial down of a single finger schedules focus; the 100 ms delay lets a second
        // finger arriving shortly after cancel it in the branch below.
        if (event.getPointerCount() == 1 && event.getAction() == MotionEvent.ACTION_DOWN) {
            touchTask.setTouchedView(v);
            touchTask.recordTouch(event);
            postDelayed(touchTask, 100);
        }
        // A second pointer turns the touch into a gesture: the pending focus is removed, and the
        // negative coordinates hide the indicator.
        if (event.getPointerCount() > 1) {
            removeCallbacks(touchTask);
            showFocusIndicator(-1, -1);
            if (gestureHandler != null) {
                gestureHandler.onTouch(event);
            }
        }
        // Returning true keeps this view receiving the rest of the event stream (moves, extra
        // pointers, up) after the down.
        return true;
    }

    public void resume() {
        if (gestureHandler != null) {
            gestureHandler.onResume();
        }
    }

    public MediaRenderer getRenderer() {
        return renderer;
    }

    public void setGestureHandler(TouchDragListener gestureHandler) {
        this.gestureHandler = gestureHandler;
    }

    public void release() {
        // The renderer is always created in the constructor, so it is non-null here.
        renderer.release();
    }

    public void startPreview(EglBase.EglContextHolder glHolder, CameraViewCallback info) {
        renderer.init(glHolder, info);
    }

    /**
     * Despite its name, this requests a bitmap capture from the renderer and reports it through
     * the callback.
     */
    public void applyConfig(BitmapCallback callback, CaptureOptions op) {
        renderer.captureBitmap(callback, op);
    }

    /**
     * Like startPreview, but with the depth EGL config attributes plus capture options and a frame
     * processor.
     */
    public void startCapture(EglBase.EglContextHolder glHolder, CameraViewCallback info, CaptureOptions op, FrameProcessor processor) {
        renderer.initCapture(glHolder, info, EglBase.CONFIG_ATTRIBS_DEPTH, op, processor);
    }

    public void showFocusIndicator(int x, int y) {
        if (renderer == null) {
            return;
        }
        // Negative coordinates mean "hide", which onTouch uses when a multi-finger gesture starts.
        if (x < 0 || y < 0) {
            if (focusIndicator != null) {
                focusIndicator.setVisibility(GONE);
            }
            return;
        }
        // Created on first use; addView without params gives it FrameLayout layout params, which
        // showAt casts and edits.
        if (focusIndicator == null) {
            focusIndicator = new SSZMediaFocusIndicatorView(getContext());
            focusIndicator.setVisibility(VISIBLE);
            addView(focusIndicator);
        } else {
            int index = indexOfChild(focusIndicator);
            // keep the indicator on top of the other children
            if (index != (getChildCount() - 1)) {
                removeView(focusIndicator);
                addView(focusIndicator);
            }
        }
        Rect focusRect = computeFocusRect(x, y, getWidth(), getHeight(), 1);
        focusIndicator.showAt(focusRect.left, focusRect.top, focusRect.right - focusRect.left);
    }

    public final void initRenderer() {
        renderer = new SSZMediaSurfaceViewRenderer(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(renderer, params);
    }

    /**
     * Centers a square of focusSizePx*scale on the point, then clamps its corner so the square
     * stays inside the container. With density 2, the size is (int)(140.5) = 140; a tap at (30,
     * 500) in a 1080x1920 view gives x = -40, clamped to 0, and y = 430, so the rect is (0, 430,
     * 140, 570).
     */
    public final Rect computeFocusRect(int focusX, int focusY, int containerWidth, int containerHeight, float scale) {
        if (focusSizePx == 0) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            float gesture_line = 70;
            focusSizePx = (int) (gesture_line * metrics.density + 0.5f);
        }
        // intValue truncates the scaled size toward zero.
        int indicatorSize = Float.valueOf(focusSizePx * scale).intValue();
        int halfIndicator = indicatorSize / 2;
        int x = focusX - halfIndicator;
        int minIndX = 0;
        int maxIndX = containerWidth - indicatorSize;
        x = MathUtils.clamp(x, minIndX, maxIndX);

        int y = focusY - halfIndicator;
        int minIndY = 0;
        int maxIndY = containerHeight - indicatorSize;
        y = MathUtils.clamp(y, minIndY, maxIndY);

        return new Rect(x, y, x + indicatorSize, y + indicatorSize);
    }

    public void dispatchFocusPosition(float x, float y) {
        if (gestureHandler != null) {
            gestureHandler.onDrag(x, y);
        }
    }

    /**
     * Reused for every tap: it stores the latest down position and view, and holds the camera view
     * only weakly, doing nothing once that view has been collected.
     */
    public static class TouchFocusTask implements Runnable {
        public float touchX;
        public float touchY;
        public View touchedView;
        public WeakReference<SSZMediaCameraView> viewRef;

        public TouchFocusTask(SSZMediaCameraView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            if (viewRef == null) {
                return;
            }
            SSZMediaCameraView view = viewRef.get();
            if (view != null) {
                view.showFocusIndicator((int) touchX, (int) touchY);
                // Dividing by the touched view's size gives fractions, so a tap at (540, 960) on a
                // 1080x1920 view is reported as (0.5, 0.5).
                view.dispatchFocusPosition(touchX / touchedView.getWidth(), touchY / touchedView.getHeight());
            }
        }

        public void setTouchedView(View view) {
            touchedView = view;
        }

        /**
         * A null event leaves the previously recorded coordinates in place.
         */
        public void recordTouch(MotionEvent event) {
            if (event != null) {
                touchX = event.getX();
                touchY = event.getY();
            }
        }
    }
}
