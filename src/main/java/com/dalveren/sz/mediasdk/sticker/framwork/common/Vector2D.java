package com.dalveren.sz.mediasdk.sticker.framwork.common;

import android.graphics.PointF;

public class Vector2D extends PointF {

    public Vector2D() {
        super();
    }

    public Vector2D(float x, float y) {
        super(x, y);
    }

    /*
    Returns the angle in degrees from vector a to vector b.
    Both vectors are normalized in place first.
     */
    public static float angleBetween(Vector2D a, Vector2D b) {
        // The result lies in (-360, 360) and is not wrapped. For example, a at 170° and b at -170°
        // gives -340 rather than 20.
        a.normalize();
        b.normalize();
        //degree = radian * 57.29577951308232;
        return (float) ((Math.atan2(b.y, b.x) - Math.atan2(a.y, a.x)) * 57.29577951308232);
    }

    /**
     * A zero-length vector gets NaN components, since 0/0 is NaN for floats.
     */
    public void normalize(){
        float length = (float) Math.sqrt(x * x + y * y);
        x /= length;
        y /= length;
    }

}
