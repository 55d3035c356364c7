/*
 * One timestamped sample with three axis readings and an optional raw value array. copy builds an
 * independent instance.
 */
package com.dalveren.shpssdk.data;

import com.dalveren.shpssdk.annotation.MemberNote;

public class SensorPoint {

    @MemberNote(name = "x")
    public float accelX;

    @MemberNote(name = "y")
    public float accelY;

    @MemberNote(name = "z")
    public float accelZ;

    /**
     * Unlike the other fields, this one has no MemberNote.
     */
    public float[] values;

    @MemberNote(name = "t")
    public long timestamp;

    /**
     * Delegates to copy instead of super.clone, so the class needs no Cloneable.
     */
    @Override
    public Object clone() {
        return this.copy();
    }

    public SensorPoint copy() {
        SensorPoint p = new SensorPoint();
        p.accelX = this.accelX;
        p.accelY = this.accelY;
        p.accelZ = this.accelZ;
        // The array is cloned so that changing the copy's values does not touch the original. A
        // null array stays null.
        p.values = this.values != null ? this.values.clone() : null;
        p.timestamp = this.timestamp;
        return p;
    }
}
