/*
 * Draws a straight SVG line from (x1, y1) to (x2, y2) inside a React Native view. Each setter
 * turns a Dynamic prop into an SVGLength and calls invalidate so the view is redrawn. getPath
 * resolves the four lengths, builds the Android Path, and rebuilds the elements list with matching
 * move and line-to entries.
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
import com.horcrux.svg.rename.RenderableView;
import com.horcrux.svg.rename.SVGLength;

import java.util.ArrayList;

@SuppressLint("ViewConstructor")
public class LineView extends RenderableView {
    public SVGLength x1;
    public SVGLength x2;
    public SVGLength y1;
    public SVGLength y2;

    public LineView(ReactContext reactContext) {
        super(reactContext);
    }

    @Override
    public Path getPath(Canvas canvas, Paint paint) {
        Path path = new Path();

        // x lengths go through relativeOnWidth and y lengths through relativeOnHeight, so each
        // axis is resolved against its own dimension.
        double x1 = relativeOnWidth(this.x1);
        double y1 = relativeOnHeight(this.y1);
        double x2 = relativeOnWidth(this.x2);
        double y2 = relativeOnHeight(this.y2);

        path.moveTo((float) x1, (float) y1);
        path.lineTo((float) x2, (float) y2);

        // A new list is built on every call, so elements always matches the path just returned:
        // one move-to point followed by one line-to point.
        elements = new ArrayList<>();
        elements.add(new PathElement(ElementType.kCGPathElementMoveToPoint, new Point[]{new Point(x1, y1)}));
        elements.add(new PathElement(ElementType.kCGPathElementAddLineToPoint, new Point[]{new Point(x2, y2)}));
        return path;
    }

    /**
     * SVGLength.from parses the prop, and invalidate asks Android to redraw the view.
     */
    public void setX1(Dynamic x1) {
        this.x1 = SVGLength.from(x1);
        invalidate();
    }

    public void setX2(Dynamic x2) {
        this.x2 = SVGLength.from(x2);
        invalidate();
    }

    public void setY1(Dynamic y1) {
        this.y1 = SVGLength.from(y1);
        invalidate();
    }

    public void setY2(Dynamic y2) {
        this.y2 = SVGLength.from(y2);
        invalidate();
    }
}
