package com.dalveren.sz.mediasdk.ui.view.edit.multitouch;

import android.graphics.PointF;

public class Vector2D extends PointF {
    /**
     * Calculates the angle between two Vector2D objects
     * <p>
     * Note: This function calls normalize() on both Vector2D objects.
     *
     * @param p0 The first Vector2D
     * @param p1 The second Vector2D
     * @return The angle in degrees between the two Vector2D objects
     */
    public static float angleBetween(Vector2D p0, Vector2D p1) {
        // P0 and P1 are the caller's own objects, so both arguments are left at unit length
        // afterwards.
        Vector2D P0 = p0;
        Vector2D P1 = p1;

        P0.normalize();
        P1.normalize();

        // The difference is not wrapped, so it spans -360 to 360: from 170° to -170° gives -340,
        // not 20.
        double angle = Math.atan2(P1.y, P1.x) - Math.atan2(P0.y, P0.x);
        angle = Math.toDegrees(angle);

        return (float) angle;
    }

    public Vector2D() {
        super();
    }

    public Vector2D(float x, float y) {
        super(x, y);
    }

    /**
     * Normalizes a Vector2D to a magnitude of one unit.
     */
    public void normalize() {
        // A zero vector has length 0, so x and y become NaN.
        float length = (float) Math.sqrt((x * x) + (y * y));
        x /= length;
        y /= length;
    }
}
