/*
 * Holder that groups two stop objects and a float offset, all set once in the constructor.
 */
package com.dalveren.react_lib.core;

public class KeyframeValue {
    public final BitmapCallback leftStop;
    public final float offset;
    public final StopValue rightStop;

    public KeyframeValue(BitmapCallback leftStop, float offset, StopValue rightStop) {
        this.leftStop = leftStop;
        this.offset = offset;
        this.rightStop = rightStop;
    }
}
