/*
 * Renders an SVG path element from its "d" string, scaled by mScale.
 */
package com.dalveren.react_lib.core;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.facebook.react.bridge.ReactContext;
import com.horcrux.svg.PathElement;
import com.horcrux.svg.PathParser;
import com.horcrux.svg.Point;
import com.horcrux.svg.rename.RenderableView;

/**
 * Shape represents the &lt;path&gt; element in SVG.
 */
@SuppressLint("ViewConstructor")
public class SvgPathView extends RenderableView {
    public Path path;

    public SvgPathView(ReactContext reactContext) {
        super(reactContext);
        // PathParser reads its scale from a static field, so the field must be set before any
        // parse.
        PathParser.mScale = mScale;
        path = new Path();
    }

    public void setPathData(String d) {
        path = PathParser.parse(d);
        // elements is taken from PathParser's static result of the latest parse. Each point is
        // then multiplied by mScale, so with mScale 2 a point at (3, 4) becomes (6, 8).
        elements = PathParser.elements;
        for (PathElement pathElement : elements) {
            for (Point point : pathElement.points) {
                point.x = point.x * mScale;
                point.y = point.y * mScale;
            }
        }
        invalidate();
    }

    @Override
    public Path getPath(Canvas canvas, Paint paint) {
        // Returns the cached path from the last setPathData, whatever canvas and paint are passed
        // in.
        return path;
    }
}
