/*
 * Time-windowed transform that, inside its window, interpolates x, y, scale and rotation between
 * an AnimationEntity's begin and end parameters. It builds these into the passed matrix and writes
 * four of its entries into the rect. Outside the window the rect is returned unchanged. startTime,
 * endTime and actionEntity are plain properties.
 */
package com.dalveren.react_lib.core;

import com.dalveren.sz.math.SSZMatrix4;
import com.dalveren.sz.math.SSZVector3;
import com.dalveren.sz.mediasdk.template.entity.ActionEntity;
import com.dalveren.sz.mediasdk.template.entity.AnimationEntity;

public class TransformAction extends TimedTransform {

    public ActionEntity actionEntity;
    public long startTime;
    public long endTime;

    @Override
    public FloatRect applyFrame(FloatRect input, SSZMatrix4 sub, AnimationEntity animationEntity, long duration, long totalDuration, long currentTime) {
        // The window is inclusive at both ends: duration acts as its start and totalDuration as
        // its end.
        if (currentTime >= duration && currentTime <= totalDuration) {
            float progress = calcProgress(duration, totalDuration, currentTime);
            EasingUtils easingUtils = EasingUtils.INSTANCE;
            float p_x = easingUtils.interpolate(animationEntity.getBeginParamEntity().getParam1(), animationEntity.getEndParamEntity().getParam1(), progress);
            float p_y = easingUtils.interpolate(animationEntity.getBeginParamEntity().getParam2(), animationEntity.getEndParamEntity().getParam2(), progress);
            // Param3 is a scale change, so 1 is added and a value of 0 leaves the size unchanged.
            float p_scale = easingUtils.interpolate(animationEntity.getBeginParamEntity().getParam3(), animationEntity.getEndParamEntity().getParam3(), progress) + 1f;
            float p_degree = easingUtils.interpolate(animationEntity.getBeginParamEntity().getParam4(), animationEntity.getEndParamEntity().getParam4(), progress);
            // The matrix is reset to identity first so earlier frames do not accumulate; then it
            // is translated, scaled uniformly in x and y, and rotated about Z, in that order.
            sub.idt();
            sub.translate(p_x, p_y, 0f);
            sub.scale(p_scale, p_scale, 1f);
            sub.rotate(SSZVector3.Z, p_degree);
            // The rect is overwritten in place from matrix values 0, 1, 12 and 13, and the same
            // object is returned.
            float[] values = sub.getValues();
            input.left = values[0];
            input.top = values[1];
            input.right = values[12];
            input.bottom = values[13];
        }
        return input;
    }

    public ActionEntity getActionEntity() {
        return actionEntity;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setActionEntity(ActionEntity actionEntity) {
        this.actionEntity = actionEntity;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    @Override
    public String getTypeName() {
        return "transform";
    }
}
