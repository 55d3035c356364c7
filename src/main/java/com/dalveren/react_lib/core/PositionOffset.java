/*
 * Pairs a gravity value with x and y offsets in final fields; the constructor's adjustment
 * arguments become xOffset and yOffset.
 */
package com.dalveren.react_lib.core;

public class PositionOffset {
    public final int gravity;
    public final float xOffset;
    public final float yOffset;

    public PositionOffset(int gravity, float xAdjustment, float yAdjustment) {
        this.gravity = gravity;
        this.xOffset = xAdjustment;
        this.yOffset = yAdjustment;
    }
}
