package com.dalveren.react_lib.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Overlay view whose attachment is handled by applyInsets. Every method does nothing while view is
 * null.
 */
public class FloatingView extends InsetsAwareView {
    @Override
    public void detach() {
        if (view != null) {
            ViewGroup viewGroup = (ViewGroup) view.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(view);
                // Hidden only when it was attached. A later applyInsets does not change
                // visibility, so the view stays hidden until show().
                view.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void applyInsets(Activity activity) {
        if (view == null) {
            return;
        }
        // A destroyed activity gets neither inset computation nor the view.
        if (UserInfoUtils.isActivityDestroyed(activity)) {
            return;
        }
        computeInsets(activity);

        // remove view from parent if already attached
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        // A view can have only one parent. Adding it while still attached elsewhere throws
        // IllegalStateException.
        if (viewGroup != null) {
            viewGroup.removeView(view);
        }

        // attach the floating layout
        if (ServiceLocator.INSTANCE.get(ActivityViewListener.class) != null) {
            ServiceLocator.INSTANCE.get(ActivityViewListener.class).onViewReady(activity, view);
        } else {
            activity.addContentView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));
        }
    }

    /**
     * Set offsets for the position of the view in px
     * @param x x position in pixels
     * @param y y position in pixels
     */
    @Override
    public void setPosition(int x, int y) {
        // Translation is an offset from the laid-out position, not an absolute position, so this
        // behaves exactly like setOffset.
        if (view != null) {
            view.setTranslationX(x);
            view.setTranslationY(y);
        }
    }

    /**
     * Show the Floating view
     */
    @Override
    public void show() {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hide the Floating view
     */
    @Override
    public void hide() {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Set the X current offset
     * @param x the offset in px
     */
    @Override
    public void setOffsetX(int x) {
        if (view != null) {
            view.setTranslationX(x);
        }
    }

    /**
     * Set X and Y offsets of the Floating view
     * @param x the x offset in px
     * @param y the y offset in px
     */
    @Override
    public void setOffset(int x, int y) {
        if (view != null) {
            view.setTranslationX(x);
            view.setTranslationY(y);
        }
    }

    /**
     * Limit the provided value between the given range
     *
     * @param value value to be clamped
     * @param max   upper limit of the range
     * @param min   lower limit of the range
     * @return clamped value
     */
    public final float clamp(float value, float max, float min) {
        // min is applied before max, so when min > max the result is max. For example, clamp(5, 3,
        // 4) gives 3. NaN passes through unchanged.
        if (value < min) {
            value = min;
        }
        return !(value > max) ? value : max;
    }
}
