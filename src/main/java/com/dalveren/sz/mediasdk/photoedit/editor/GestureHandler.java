package com.dalveren.sz.mediasdk.photoedit.editor;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.dalveren.react_lib.core.ScaleGestureDetector2;

/**
 * Touch handler of the photo editor's media view: one finger moves the view (when translatable),
 * two fingers scale and rotate it. Each change is reported with the view's centre in its parent
 * (px), its scale and its rotation; taps and flings are passed on.
 */
public class GestureHandler implements View.OnTouchListener {
    public interface GestureCallback {
        void onTransform(int pivotX, int pivotY, float scale, float angle);

        void onTap(View view);

        void onFling(int velocityY);
    }

    public final boolean translatable;
    public final ScaleGestureDetector2 scaleDetector;
    public GestureDetector gestureDetector;
    public GestureCallback callback;
    public View touchedView;
    public Vector2D prevSpan = new Vector2D();
    public float lastX, lastY;

    public GestureHandler(boolean translatable) {
        this.translatable = translatable;
        scaleDetector = new ScaleGestureDetector2(new ScaleGestureDetector2.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(View view, ScaleGestureDetector2 detector) {
                prevSpan.set(detector.getCurrSpanX(), detector.getCurrSpanY());
                return true;
            }

            @Override
            public boolean onScale(View view, ScaleGestureDetector2 detector) {
                Vector2D span = new Vector2D(detector.getCurrSpanX(), detector.getCurrSpanY());
                float angle = Vector2D.angleBetween(new Vector2D(prevSpan.x, prevSpan.y), span);
                prevSpan.set(detector.getCurrSpanX(), detector.getCurrSpanY());
                float scale = view.getScaleX() * detector.getScaleFactor();
                view.setScaleX(scale);
                view.setScaleY(scale);
                if (!Float.isNaN(angle)) {
                    view.setRotation(view.getRotation() + angle);
                }
                report(view);
                return true;
            }
        });
    }

    public void setGestureCallback(GestureCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    if (callback != null) {
                        callback.onTap(touchedView);
                    }
                    return true;
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    if (callback != null) {
                        callback.onFling((int) velocityY);
                    }
                    return true;
                }
            });
        }
        touchedView = view;
        scaleDetector.onTouchEvent(view, event);
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (translatable && event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    report(view);
                }
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            default:
                break;
        }
        return true;
    }

    public void report(View view) {
        if (callback != null) {
            callback.onTransform((int) (view.getLeft() + view.getTranslationX() + view.getWidth() / 2f),
                    (int) (view.getTop() + view.getTranslationY() + view.getHeight() / 2f),
                    view.getScaleX(), view.getRotation());
        }
    }

    public void release() {
        callback = null;
        touchedView = null;
    }
}
