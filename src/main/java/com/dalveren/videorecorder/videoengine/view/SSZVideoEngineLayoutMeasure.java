package com.dalveren.videorecorder.videoengine.view;

import android.graphics.Point;
import android.view.View;

/**
 * Measures the preview surface for a frame size: fit keeps the whole frame visible inside the space
 * given, fill takes the whole space. A frame whose orientation matches the space uses the first scaling
 * type, a turned one the second.
 */
public class SSZVideoEngineLayoutMeasure {
    public enum ScalingType { SCALE_ASPECT_FIT, SCALE_ASPECT_FILL }

    private ScalingType matchOrientation = ScalingType.SCALE_ASPECT_FIT;
    private ScalingType mismatchOrientation = ScalingType.SCALE_ASPECT_FIT;

    public void setScalingType(ScalingType scalingType) {
        matchOrientation = scalingType;
        mismatchOrientation = scalingType;
    }

    public void setScalingTypes(ScalingType match, ScalingType mismatch) {
        matchOrientation = match;
        mismatchOrientation = mismatch;
    }

    public Point measure(int widthSpec, int heightSpec, int frameWidth, int frameHeight) {
        int maxWidth = View.getDefaultSize(Integer.MAX_VALUE, widthSpec);
        int maxHeight = View.getDefaultSize(Integer.MAX_VALUE, heightSpec);
        if (frameWidth == 0 || frameHeight == 0 || maxWidth == 0 || maxHeight == 0) {
            return new Point(maxWidth, maxHeight);
        }
        float frameAspect = frameWidth / (float) frameHeight;
        boolean sameOrientation = (frameAspect > 1f) == (maxWidth / (float) maxHeight > 1f);
        ScalingType type = sameOrientation ? matchOrientation : mismatchOrientation;
        if (type == ScalingType.SCALE_ASPECT_FILL) {
            return new Point(maxWidth, maxHeight);
        }
        int width = maxWidth;
        int height = Math.round(width / frameAspect);
        if (height > maxHeight) {
            height = maxHeight;
            width = Math.round(height * frameAspect);
        }
        Point size = new Point(width, height);
        if (View.MeasureSpec.getMode(widthSpec) == View.MeasureSpec.EXACTLY) {
            size.x = maxWidth;
        }
        if (View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.EXACTLY) {
            size.y = maxHeight;
        }
        return size;
    }
}
