/*
 * Animates a PointF between each keyframe's start and end points, letting x and y move with
 * separate progress values. getValue uses one progress for both axes, and a value callback, when
 * set, can supply the point instead.
 */
package com.dalveren.react_lib.core;

import android.graphics.PointF;

import java.util.List;

public class PointKeyframeAnimation extends BaseKeyframeAnimation<PointF> {
    public final PointF tempPoint = new PointF();

    public PointKeyframeAnimation(List<Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    @Override public PointF getValue(Keyframe<PointF> keyframe, float keyframeProgress) {
        return interpolateValue(keyframe, keyframeProgress, keyframeProgress, keyframeProgress);
    }

    /**
     * Interpolates between the keyframe's start and end points, using separate progresses for x and y.
     */
    @Override
    public PointF interpolateValue(Keyframe<PointF> keyframe, float keyframeProgress,
        float xCurveProgress, float yCurveProgress) {
        PointF startValue = keyframe.startValue;
        PointF endValue = keyframe.endValue;

        // Both points are required; a keyframe missing either throws instead of animating.
        if (startValue == null || endValue == null) {
            // Missing PointF value in Keyframe
            throw new IllegalStateException("Missing values for keyframe.");
        }

        // A value callback may replace the interpolated value.
        if (valueCallback != null) {
            //noinspection ConstantConditions
            PointF valueCallbackValue =
                valueCallback.getValueInternal(keyframe.startFrame, keyframe.endFrame,
                    startValue, endValue, keyframeProgress, getLinearCurrentKeyframeProgress(),
                    getInterpolatedCurrentKeyframeProgress());
            // A null result from the callback falls back to the normal interpolation below.
            if (valueCallbackValue != null) {
                return valueCallbackValue;
            }
        }

        // Linear blend per axis: start (0, 0), end (10, 20), x progress 0.5 and y progress 0.25
        // give (5, 5). The shared tempPoint is overwritten on each call.
        tempPoint.set(startValue.x + xCurveProgress * (endValue.x - startValue.x),
            startValue.y + yCurveProgress * (endValue.y - startValue.y));
        return tempPoint;
    }
}
