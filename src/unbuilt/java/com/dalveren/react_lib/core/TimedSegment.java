/*
 * Blur filter segment that keeps its own copy of the start and end times plus a mode read by
 * adjust. The three constructors that take blurRadius also use it as the mode; the one without a
 * radius sets mode 1.
 */
package com.dalveren.react_lib.core;

public class TimedSegment extends TimedGaussianBlurFilter {

    public long start;
    public long end;
    public int mode;

    public TimedSegment(long start, long end, boolean enabled, float paramStart, float paramEnd, int blurRadius, UniformUpdater<Float> horizontalBlurRadiusUpdaeter, UniformUpdater<Float> verticalBlurRadiusUpdater, boolean deintEnable) {
        super(start, end, enabled, paramStart, paramEnd, blurRadius, horizontalBlurRadiusUpdaeter, verticalBlurRadiusUpdater, deintEnable);
        // The radius doubles as the mode, so a radius of 0 turns on the minimum-length rule in
        // adjust.
        this.mode = blurRadius;
        this.start = start;
        this.end = end;
    }

    public TimedSegment(long start, long end, boolean enabled, float paramStart, float paramEnd, int blurRadius, UniformUpdater<Float> horizontalBlurRadiusUpdaeter, UniformUpdater<Float> verticalBlurRadiusUpdater) {
        super(start, end, enabled, paramStart, paramEnd, blurRadius, horizontalBlurRadiusUpdaeter, verticalBlurRadiusUpdater);
        this.mode = blurRadius;
        this.start = start;
        this.end = end;
    }

    public TimedSegment(long start, long end, boolean enabled, float paramStart, float paramEnd, int blurRadius) {
        super(start, end, enabled, paramStart, paramEnd, blurRadius);
        this.mode = blurRadius;
        this.start = start;
        this.end = end;
    }


    public TimedSegment(long start, long end, boolean enabled, float paramStart, float paramEnd) {
        super(start, end, enabled, paramStart, paramEnd);
        this.start = start;
        this.end = end;
        this.mode = 1;
    }

    // In mode 0 the result is never shorter than the segment itself.
    public long adjust(long millSecond) {
        // Example with start 1000 and end 4000 in mode 0: adjust(2000) returns 3000 and
        // adjust(5000) returns 5000; in any other mode both come back unchanged.
        if(this.mode != 0){
            return millSecond;
        }
        return Math.max(millSecond, end - start);
    }


    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

}
