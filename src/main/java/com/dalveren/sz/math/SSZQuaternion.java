package com.dalveren.sz.math;

/** Rotation quaternion (identity by default). */
public class SSZQuaternion {
    public float x, y, z, w = 1;

    /** Rotates v in place: v' = q * v * conj(q). */
    public SSZVector3 transform(SSZVector3 v) {
        float tx = 2 * (y * v.z - z * v.y), ty = 2 * (z * v.x - x * v.z), tz = 2 * (x * v.y - y * v.x);
        return v.set(v.x + w * tx + y * tz - z * ty, v.y + w * ty + z * tx - x * tz, v.z + w * tz + x * ty - y * tx);
    }
}
