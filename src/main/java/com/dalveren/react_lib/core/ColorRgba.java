package com.dalveren.react_lib.core;

/** An RGBA colour with float components in 0..1 (clear colour of a render surface). */
public class ColorRgba {
    public static final ColorRgba DEFAULT = new ColorRgba(0f, 0f, 0f, 1f);

    public float red, green, blue, alpha;

    public ColorRgba(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }
}
