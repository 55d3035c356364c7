/*
 * Applies a 4x4 matrix, stored as 16 floats in column-major order, to a three-component point or
 * vector held in place at vec[offset] through vec[offset + 2]. Each index constant maps row r and
 * column c to c*4 + r, for example M12 = 2*4 + 1 = 9. Every method computes all three results
 * before writing any back, because each output reads all three inputs.
 */
package com.dalveren.react_lib.core;

public class Matrix4Transform {
    public static final int M00 = 0;
    public static final int M01 = 4;
    public static final int M02 = 8;
    public static final int M03 = 12;
    public static final int M10 = 1;
    public static final int M11 = 5;
    public static final int M12 = 9;
    public static final int M13 = 13;
    public static final int M20 = 2;
    public static final int M21 = 6;
    public static final int M22 = 10;
    public static final int M23 = 14;
    public static final int M30 = 3;
    public static final int M31 = 7;
    public static final int M32 = 11;
    public static final int M33 = 15;

    public static void transformPoint(float[] mat, float[] vec, int offset) {
        float x = vec[offset] * mat[M00] + vec[offset + 1] * mat[M01] + vec[offset + 2] * mat[M02] + mat[M03];
        float y = vec[offset] * mat[M10] + vec[offset + 1] * mat[M11] + vec[offset + 2] * mat[M12] + mat[M13];
        float z = vec[offset] * mat[M20] + vec[offset + 1] * mat[M21] + vec[offset + 2] * mat[M22] + mat[M23];
        vec[offset] = x;
        vec[offset + 1] = y;
        vec[offset + 2] = z;
    }

    public static void transformPointPerspective(float[] mat, float[] vec, int offset) {
        // Computes 1/w from the bottom row first; w = 0 gives an infinite factor under float
        // division. For the identity matrix w = 1, so the point is unchanged.
        float oow = 1f / (vec[offset] * mat[M30] + vec[offset + 1] * mat[M31] + vec[offset + 2] * mat[M32] + mat[M33]);

        float x = vec[offset] * mat[M00] + vec[offset + 1] * mat[M01] + vec[offset + 2] * mat[M02] + mat[M03];
        x *= oow;

        float y = vec[offset] * mat[M10] + vec[offset + 1] * mat[M11] + vec[offset + 2] * mat[M12] + mat[M13];
        y *= oow;

        float z = vec[offset] * mat[M20] + vec[offset + 1] * mat[M21] + vec[offset + 2] * mat[M22] + mat[M23];
        z *= oow;

        vec[offset] = x;
        vec[offset + 1] = y;
        vec[offset + 2] = z;
    }

    public static void transformVector(float[] mat, float[] vec, int offset) {
        // Leaves out the translation column M03, M13 and M23, so a direction is rotated and scaled
        // but not moved.
        float x = vec[offset] * mat[M00] + vec[offset + 1] * mat[M01] + vec[offset + 2] * mat[M02];
        float y = vec[offset] * mat[M10] + vec[offset + 1] * mat[M11] + vec[offset + 2] * mat[M12];
        float z = vec[offset] * mat[M20] + vec[offset + 1] * mat[M21] + vec[offset + 2] * mat[M22];
        vec[offset] = x;
        vec[offset + 1] = y;
        vec[offset + 2] = z;
    }
}
