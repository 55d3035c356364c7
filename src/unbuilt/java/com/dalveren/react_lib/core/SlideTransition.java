/*
 * Visibility transition whose primary motion is picked by axis and direction and whose secondary
 * motion is always a fade; entering and exiting use the same theme duration and easing attributes
 * from the Material library.
 */
package com.dalveren.react_lib.core;

import android.view.Gravity;

import androidx.annotation.AttrRes;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;

import com.google.android.material.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 滑动转场动画
 */
@RequiresApi(21)
public final class SlideTransition extends Visibility2<AnimatorProvider> {

    /**
     * X轴滑动模式
     */
    public static final int AXIS_X = 0;
    /**
     * Y轴滑动模式
     */
    public static final int AXIS_Y = 1;
    /**
     * Z轴滑动模式
     */
    public static final int AXIS_Z = 2;
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @Retention(RetentionPolicy.SOURCE)
    public @interface Axis {
    }

    @AttrRes
    public static final int DURATION_ATTR = R.attr.motionDurationLong1;

    @AttrRes
    public static final int EASING_ATTR = R.attr.motionEasingStandard;

    /**
     * X slides toward END when forward and START otherwise, Y toward BOTTOM or TOP, and Z uses a
     * scale motion with the same flag; any other value throws IllegalArgumentException, so the
     * constructor fails too.
     */
    public static AnimatorProvider createMotion(@Axis int axisMode, boolean forward) {
        switch (axisMode) {
            case AXIS_X:
                return new SlideMotion(forward ? Gravity.END : Gravity.START);
            case AXIS_Y:
                return new SlideMotion(forward ? Gravity.BOTTOM : Gravity.TOP);
            case AXIS_Z:
                return new ScaleMotion(forward);
            default:
                throw new IllegalArgumentException("Invalid axis: " + axisMode);
        }
    }

    public static AnimatorProvider createFadeMotion() {
        return new FadeTransition();
    }

    public final boolean forward;
    public final int axisMode;

    /**
     * @param axisMode {@link #AXIS_X}
     *                 {@link #AXIS_Y}
     *                 {@link #AXIS_Z}
     * @param forward  是否正向
     */
    public SlideTransition(@Axis int axisMode, boolean forward) {
        super(createMotion(axisMode, forward), createFadeMotion());
        this.axisMode = axisMode;
        this.forward = forward;
    }

    /**
     * The enter flag is ignored: both directions share one duration attribute, as they share one
     * easing attribute below.
     */
    @Override
    public @AttrRes
    int getDurationAttr(boolean enter) {
        return DURATION_ATTR;
    }

    @Override
    public @AttrRes
    int getEasingAttr(boolean enter) {
        return EASING_ATTR;
    }

    /**
     * {@link #AXIS_X}
     * {@link #AXIS_Y}
     * {@link #AXIS_Z}
     *
     * @return 滑动模式
     */
    @Axis
    public int getAxis() {
        return axisMode;
    }

    public boolean isForward() {
        return forward;
    }

}
