/*
 * Renders an SVG path from its d string. setPathData parses the string into a Path, scales the
 * parser's point elements by the view's scale and invalidates, and getPath returns that Path for
 * any canvas and paint.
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
import com.horcrux.svg.RenderableView;

@SuppressLint("ViewConstructor")
public class SvgPathView2 extends RenderableView {
    /**
     * RNSVGPath Path
     */
    public Path mPath;

    public SvgPathView2(ReactContext reactContext) {
        super(reactContext);
        // PathParser.mScale is static, so this sets the scale for every later parse, not only for
        // this view.
        PathParser.mScale = mScale;
        mPath = new Path();
    }

    /**
     * @param d svg的"d"属性
     */
    public void setPathData(String d) {
        mPath = PathParser.parse(d);

        // resize scale affect
        elements = PathParser.elements;
        for (PathElement element : elements) {
            for (Point point : element.points) {
                point.x *= mScale;
                point.y *= mScale;
            }
        }

        invalidate();

    }

    @Override
    public Path getPath(Canvas canvas, Paint paint) {
        return mPath;
    }
}
