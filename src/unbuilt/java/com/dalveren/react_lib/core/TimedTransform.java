/*
 * Base for time-driven transforms that apply a frame to a rect using a matrix and an animation
 * entity. It provides a shared progress helper and integer scale factors that accept only positive
 * values.
 */
package com.dalveren.react_lib.core;

import com.dalveren.sz.math.SSZMatrix4;
import com.dalveren.sz.mediasdk.template.entity.AnimationEntity;

public abstract class TimedTransform {

    public float calcProgress(long startTime, long endTime, long currentTime) {
        // Returns the linear fraction of the elapsed span: start 1000, end 3000 and current 2000
        // give 0.5. The result is not clamped, so times outside the span give values below 0 or
        // above 1. Equal start and end give infinity, or NaN when current equals them as well.
        return 1.0f * (currentTime - startTime) / (endTime - startTime);
    }

    public abstract FloatRect applyFrame(FloatRect rect, SSZMatrix4 matrix4, AnimationEntity entity, long totalDuration, long endTime, long startTime);

    /**
     * Both scales start at 1, and the setters below leave them unchanged for zero or negative
     * input.
     */
    public int scaleX = 1;
    public int scaleY = 1;

    // 返回这个Transform的Type
    public abstract String getTypeName();

    /**
     * 设置缩放的y值，仅接受正数
     *
     * @param scale y值
     */
    public void setScaleY(int scale) {
        if (scale > 0) {
            scaleY = scale;
        }
    }

    /**
     * 设置缩放的x值，仅接受正数
     *
     * @param scale x值
     */
    public void setScaleX(int scale) {
        if (scale > 0) {
            scaleX = scale;
        }
    }
}
