/*
 * Draws an SVG-style ellipse for React Native and also records a closed diamond of path elements
 * through the ellipse's four extreme points. getPath resolves the center and radii against the
 * view size and returns the ellipse as the Path to render. It also stores the diamond in the
 * inherited elements field. Each setter parses a Dynamic prop into an SVGLength and calls
 * invalidate to request a redraw.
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
import com.horcrux.svg.rename.RenderableView;
import com.horcrux.svg.rename.SVGLength;

import java.util.ArrayList;

@SuppressLint("ViewConstructor")
public class EllipseDiamondView extends RenderableView {

    public EllipseDiamondView(ReactContext reactContext) {
        super(reactContext);
    }

    @Override
    public Path getPath(Canvas canvas, Paint paint) {
        Path ellipse = new Path();
        double cx = relativeOnWidth(this.cx);
        double cy = relativeOnHeight(this.cy);
        double rx = relativeOnWidth(this.rx);
        double ry = relativeOnHeight(this.ry);
        // These are the bounding box edges. For example, cx=50, cy=40, rx=30 and ry=20 give l=20,
        // t=20, r=80 and b=60.
        double l = cx - rx;
        double t = cy - ry;
        double r = cx + rx;
        double b = cy + ry;

        RectF arc = new RectF((float) l, (float) t, (float) r, (float) b);
        ellipse.addOval(arc, Path.Direction.CW);

        // The diamond vertices are top (cx,t), right (r,cy), bottom (cx,b) and left (l,cy). Each
        // line element lists its start and end points, and the last one returns to the top to
        // close the shape.
        ArrayList<PathElement> elements = new ArrayList<>();
        elements.add(new PathElement(ElementType.kCGPathElementMoveToPoint, new Point[]{new Point(cx, t)}));
        elements.add(new PathElement(ElementType.kCGPathElementAddLineToPoint, new Point[]{
                new Point(cx, t),
                new Point(r, cy)}));
        elements.add(new PathElement(ElementType.kCGPathElementAddLineToPoint, new Point[]{
                new Point(r, cy),
                new Point(cx, b)}));
        elements.add(new PathElement(ElementType.kCGPathElementAddLineToPoint, new Point[]{
                new Point(cx, b),
                new Point(l, cy)}));
        elements.add(new PathElement(ElementType.kCGPathElementAddLineToPoint, new Point[]{
                new Point(l, cy),
                new Point(cx, t)}));

        // The diamond replaces any earlier element list on every getPath call, while the returned
        // Path holds only the ellipse.
        this.elements = elements;
        return ellipse;
    }

    /**
     * All four stay null until their setters run, and getPath reads every one of them.
     */
    public SVGLength cx;
    public SVGLength cy;
    public SVGLength rx;
    public SVGLength ry;

    public void setCx(Dynamic cx) {
        this.cx = SVGLength.ˎ(cx);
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
