package com.dalveren.react_lib.core;

/**
 * class for specific range of alpha
 */

public class AlphaRange {

    /**
     * Values are neither clamped nor checked against each other.
     */
    public final int startAlpha;
    public final int endAlpha;
    /**
     * fadeIn sets this true and fadeOut sets it false.
     */
    public final boolean endOnTop;

    /**
     * @param startAlpha start point of alpha
     * @param endAlpha   end point of alpha
     * @param endOnTop   end point on top direction
     */
    public AlphaRange(int startAlpha, int endAlpha, boolean endOnTop) {
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
        this.endOnTop = endOnTop;
    }

    public static AlphaRange fadeIn(int startAlpha, int endAlpha) {
        return new AlphaRange(startAlpha, endAlpha, true);
    }

    public static AlphaRange fadeOut(int startAlpha, int endAlpha) {
        return new AlphaRange(startAlpha, endAlpha, false);
    }
}
