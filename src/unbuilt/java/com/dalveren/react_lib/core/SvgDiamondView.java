/*
 * React Native SVG view that takes a centre (cx, cy) and radii (rx, ry) as lengths. getPath
 * returns an ellipse path fitted to the box given by centre plus or minus radius. It also rebuilds
 * the inherited elements list as a closed outline of four line segments through the midpoints of
 * the box's edges.
 */
package com.dalveren.react_lib.core;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.facebook.react.bridge.Dynamic;
import com.facebook.react.bridge.ReactContext;
import com.horcrux.svg.ElementType;
import com.horcrux.svg.PathElement;
import com.horcrux.svg.Point;
import com.horcrux.svg.RenderableView;
import com.horcrux.svg.SVGLength;

import java.util.ArrayList;

@SuppressLint({"ViewConstructor"})
public class SvgDiamondView extends RenderableView {
    public SVGLength cx;
    public SVGLength cy;
    public SVGLength rx;
    public SVGLength ry;

    public SvgDiamondView(ReactContext reactContext) {
        super(reactContext);
    }

    @Override
    public Path getPath(Canvas canvas, Paint paint) {
        Path path = new Path();
        // Horizontal lengths are resolved with relativeOnWidth and vertical ones with
        // relativeOnHeight.
        double x = relativeOnWidth(cx);
        double y = relativeOnHeight(cy);
        double rx = relativeOnWidth(this.rx);
        double ry = relativeOnHeight(this.ry);
        // Example: cx 50, cy 40, rx 10 and ry 5 give left 40, top 35, right 60 and bottom 45.
        double left = x - rx;
        double top = y - ry;
        double right = rx + x;
        double bottom = ry + y;
        path.addOval(new RectF((float) left, (float) top, (float) right, (float) bottom), Path.Direction.CW);
        // The list is replaced on each call rather than appended to, so it reflects the latest
        // lengths.
        elements = new ArrayList<>();
        // With the example numbers, the outline runs (50,35) to (60,40) to (50,45) to (40,40) and
        // back to (50,35). Each line element stores both its start and end point.
        elements.add(new PathElement(ElementType.kCGPathElementMoveToPoint, new Point[]{new Point(x, top)}));
        elements.add(new PathElement(ElementType.kCGPathElementAddLineToPoint, new Point[]{new Point(x, top), new Point(right, y)}));
        elements.add(new PathElement(ElementType.kCGPathElementAddLineToPoint, new Point[]{new Point(right, y), new Point(x, bottom)}));
        elements.add(new PathElement(ElementType.kCGPathElementAddLineToPoint, new Point[]{new Point(x, bottom), new Point(left, y)}));
        elements.add(new PathElement(ElementType.kCGPathElementAddLineToPoint, new Point[]{new Point(left, y), new Point(x, top)}));
        return path;
    }

    public void setCx(Dynamic cx) {
        this.cx = SVGLength.ˎ(cx);
        // invalidate schedules a redraw so the new length takes effect.
        invalidate();
    }

    public void setCy(Dynamic cy) {
        this.cy = SVGLength.ˎ(cy);
        invalidate();
    }

    public void setRx(Dynamic rx) {
        this.rx = SVGLength.ˎ(rx);
        invalidate();
    }

    public void setRy(Dynamic ry) {
        this.ry = SVGLength.ˎ(ry);
        invalidate();
    }

}
