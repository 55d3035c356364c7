package com.dalveren.sz.math;

/** 3D vector; rot/prj apply an SSZMatrix4 (column-major). */
public class SSZVector3 {
    public static final SSZVector3 Z = new SSZVector3(0, 0, 1);
    public float x, y, z;

    public SSZVector3() {
    }

    public SSZVector3(float x, float y, float z) {
        set(x, y, z);
    }

    public SSZVector3 set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    public SSZVector3 set(SSZVector3 v) {
        return set(v.x, v.y, v.z);
    }

    public SSZVector3 add(float x, float y, float z) {
        return set(this.x + x, this.y + y, this.z + z);
    }

    public SSZVector3 add(SSZVector3 v) {
        return add(v.x, v.y, v.z);
    }

    public SSZVector3 sub(SSZVector3 v) {
        return add(-v.x, -v.y, -v.z);
    }

    public float dot(SSZVector3 v) {
        return x * v.x + y * v.y + z * v.z;
    }

    public boolean isZero() {
        return x == 0 && y == 0 && z == 0;
    }

    public SSZVector3 scl(float f) {
        return set(x * f, y * f, z * f);
    }

    public SSZVector3 nor() {
        float len = (float) Math.sqrt(dot(this));
        return len == 0 || len == 1 ? this : scl(1f / len);
    }

    public SSZVector3 crs(SSZVector3 v) {
        return set(y * v.z - z * v.y, z * v.x - x * v.z, x * v.y - y * v.x);
    }

    /** Rotates about the axis by degrees. */
    public SSZVector3 rotate(float ax, float ay, float az, float degrees) {
        return rot(new SSZMatrix4().rotate(ax, ay, az, degrees));
    }

    public SSZVector3 rotate(SSZVector3 axis, float degrees) {
        return rotate(axis.x, axis.y, axis.z, degrees);
    }

    /** Multiplies by the matrix, translation included. */
    public SSZVector3 mul(SSZMatrix4 m) {
        float[] v = m.val;
        return set(x * v[0] + y * v[4] + z * v[8] + v[12], x * v[1] + y * v[5] + z * v[9] + v[13],
            x * v[2] + y * v[6] + z * v[10] + v[14]);
    }

    /** Multiplies by the matrix's rotation/scale part only. */
    public SSZVector3 rot(SSZMatrix4 m) {
        float[] v = m.val;
        return set(x * v[0] + y * v[4] + z * v[8], x * v[1] + y * v[5] + z * v[9], x * v[2] + y * v[6] + z * v[10]);
    }

    /** Multiplies by the matrix and divides by w. */
    public SSZVector3 prj(SSZMatrix4 m) {
        float[] v = m.val;
        float w = 1f / (x * v[3] + y * v[7] + z * v[11] + v[15]);
        return set((x * v[0] + y * v[4] + z * v[8] + v[12]) * w, (x * v[1] + y * v[5] + z * v[9] + v[13]) * w,
            (x * v[2] + y * v[6] + z * v[10] + v[14]) * w);
    }
}
