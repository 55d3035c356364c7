package com.dalveren.sz.math;

import android.opengl.Matrix;

/** Column-major 4x4 matrix (val[12..14] = translation); transforms post-multiply like GL. */
public class SSZMatrix4 {
    public final float[] val = new float[16];

    public SSZMatrix4() {
        Matrix.setIdentityM(val, 0);
    }

    public SSZMatrix4 idt() {
        Matrix.setIdentityM(val, 0);
        return this;
    }

    public SSZMatrix4 set(SSZMatrix4 m) {
        System.arraycopy(m.val, 0, val, 0, 16);
        return this;
    }

    public float[] getValues() {
        return val;
    }

    public SSZMatrix4 translate(float x, float y, float z) {
        Matrix.translateM(val, 0, x, y, z);
        return this;
    }

    public SSZMatrix4 scale(float x, float y, float z) {
        Matrix.scaleM(val, 0, x, y, z);
        return this;
    }

    public SSZMatrix4 rotate(SSZVector3 axis, float degrees) {
        return rotate(axis.x, axis.y, axis.z, degrees);
    }

    public SSZMatrix4 rotate(float x, float y, float z, float degrees) {
        if (degrees != 0) Matrix.rotateM(val, 0, degrees, x, y, z);
        return this;
    }

    /** Perspective projection, fovy in degrees. */
    public SSZMatrix4 setToProjection(float near, float far, float fovy, float aspect) {
        Matrix.perspectiveM(val, 0, fovy, aspect, near, far);
        return this;
    }

    /** View matrix looking from position at target. */
    public SSZMatrix4 setToLookAt(SSZVector3 position, SSZVector3 target, SSZVector3 up) {
        Matrix.setLookAtM(val, 0, position.x, position.y, position.z, target.x, target.y, target.z, up.x, up.y, up.z);
        return this;
    }

    public SSZMatrix4 mul(SSZMatrix4 m) {
        mul(val, m.val);
        return this;
    }

    /** Moves the translation so the texture centre (0.5, 0.5) maps onto itself. */
    public SSZMatrix4 adjustOrigin() {
        val[12] = 0.5f - 0.5f * (val[0] + val[4]);
        val[13] = 0.5f - 0.5f * (val[1] + val[5]);
        return this;
    }

    /** a = a * b. */
    public static void mul(float[] a, float[] b) {
        float[] r = new float[16];
        Matrix.multiplyMM(r, 0, a, 0, b, 0);
        System.arraycopy(r, 0, a, 0, 16);
    }

    /** Inverts in place; false (values unchanged) when not invertible. */
    public static boolean inv(float[] values) {
        float[] r = new float[16];
        if (!Matrix.invertM(r, 0, values, 0)) return false;
        System.arraycopy(r, 0, values, 0, 16);
        return true;
    }
}
