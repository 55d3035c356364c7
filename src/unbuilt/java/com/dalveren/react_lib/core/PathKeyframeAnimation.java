/*
 * Produces the Path for each animation frame. The keyframe's start and end ShapeData are blended
 * into shapeData, passed through any PathModifiers and written into the reused resultPath. When a
 * value callback is set, the unmodified start and end shapes are turned into paths and the
 * callback's result is returned instead.
 */
package com.dalveren.react_lib.core;

import android.graphics.Path;

import androidx.annotation.Nullable;

import java.util.List;

public class PathKeyframeAnimation extends Animation2<ShapeData, Path> {
    public final ShapeData shapeData = new ShapeData();
    public final Path resultPath = new Path();
    public Path returnPath;
    public Path endPath;
    public List<PathModifier> modifiers;

    public PathKeyframeAnimation(List<Keyframe<ShapeData>> keyframes) {
        super(keyframes);
    }

    public void setModifiers(@Nullable List<PathModifier> pathModifiers) {
        this.modifiers = pathModifiers;
    }

    @Override public Path getValue(Keyframe<ShapeData> keyframe, float keyframeProgress) {
        ShapeData shapePath = keyframe.startValue;
        ShapeData endShapePath = keyframe.endValue;

        // A null end shape blends the start with itself, holding the shape steady for the whole
        // keyframe.
        shapeData.interpolateBetween(shapePath, endShapePath == null ? shapePath : endShapePath,
            keyframeProgress);
        ShapeData modifiedShapeData = shapeData;
        if (modifiers != null) {
            // Modifiers run from the last in the list to the first, each taking the previous one's
            // output.
            for (int i = modifiers.size() - 1; i >= 0; i--) {
                modifiedShapeData = modifiers.get(i).modify(modifiedShapeData);
            }
        }
        MiscUtils.updatePath(modifiedShapeData, resultPath);
        // The same resultPath instance comes back on every call, so a caller that keeps it past
        // the next frame must copy it.
        if (valueCallback == null) {
            return resultPath;
        }
        // returnPath and endPath are created once, on the first call that has a callback, and
        // reused afterwards.
        if (returnPath == null) {
            returnPath = new Path();
            endPath = new Path();
        }
        MiscUtils.updatePath(shapePath, returnPath);
        if (endShapePath != null) {
            MiscUtils.updatePath(endShapePath, endPath);
        }
        Path returnPath = this.returnPath;
        // Without an end shape the callback receives returnPath as both start and end.
        Path endPath = endShapePath == null ? returnPath : this.endPath;
        //noinspection ConstantConditions
        return valueCallback.getValueInternal(keyframe.startFrame, keyframe.endFrame,
            returnPath, endPath, keyframeProgress, getLinearCurrentKeyframeProgress(),
            getInterpolatedCurrentKeyframeProgress());
    }
}
