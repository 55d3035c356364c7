/*
 * Renders an SVG line as a React Native view: getPath resolves the start and end SVGLength values
 * against the canvas size and draws one segment between them. Alongside the Android Path it
 * rebuilds the inherited elements list with one move-to and one line-to entry at the same points.
 * Each setter parses a Dynamic into an SVGLength and calls invalidate, so the line is redrawn with
 * the new end point.
 */
package com.dalveren.react_lib.core;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.facebook.react.bridge.Dynamic;
import com.facebook.react.bridge.ReactContext;
import com.horcrux.svg.ElementType;
import com.horcrux.svg.PathElement;
import com.horcrux.svg.Point;
import com.horcrux.svg.RenderableView;
import com.horcrux.svg.SVGLength;

import java.util.ArrayList;

@SuppressLint("ViewConstructor")
public class SvgLinePath extends RenderableView {

    public SVGLength startX;
    public SVGLength startY;
    public SVGLength endX;
    public SVGLength endY;

    @Override
    public Path getPath(Canvas canvas, Paint paint) {
        Path path = new Path();

        // Each axis is resolved against its own dimension, so a 50% length gives half the width
        // for x but half the height for y.
        double sx = relativeOnWidth(startX);
        double sy = relativeOnHeight(startY);
        double dx = relativeOnWidth(endX);
        double dy = relativeOnHeight(endY);

        ArrayList<PathElement> elementsTmp = new ArrayList<>();
        path.moveTo((float) sx, (float) sy);
        path.lineTo((float) dx, (float) dy);

        elementsTmp.add(
            new PathElement(ElementType.kCGPathElementMoveToPoint, new Point[]{new Point(sx, sy)}));
        elementsTmp.add(
            new PathElement(ElementType.kCGPathElementAddLineToPoint, new Point[]{new Point(dx, dy)}));

        // The elements list is replaced on every call, so it matches the path built most recently.
        elements = elementsTmp;
        return path;
    }

    public void setStartX(Dynamic value) {
        startX = SVGLength.from(value);
        invalidate();
    }

    public void setEndX(Dynamic value) {
        endX = SVGLength.from(value);
        invalidate();
    }

    public void setStartY(Dynamic value) {
        startY = SVGLength.from(value);
        invalidate();
    }

    public void setEndY(Dynamic value) {
        endY = SVGLength.from(value);
        invalidate();
    }

    public SvgLinePath(ReactContext context) {
        super(context);
    }
}
