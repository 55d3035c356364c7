package com.dalveren.sz.math;

/** 2D vector: the payload a vec2 uniform uploads. */
public class SSZVector2 {
    public float x, y;
}
