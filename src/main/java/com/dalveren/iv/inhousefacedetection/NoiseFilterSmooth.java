/*
 * Keeps a ring buffer of up to ten recent points and returns their mean from each update. The jump
 * test compares the new point with the previous smoothed result, not the previous raw point. Every
 * result is the same ptLast object rewritten in place.
 */
package com.dalveren.iv.inhousefacedetection;

// Averages the last points of a track, restarting when a point jumps beyond the tolerance.
public class NoiseFilterSmooth {
    private Point[] hist = null;
    private int histHead = 0;
    private Point ptLast;
    private float ptMaxTol;
    private int histSize = 0;
    /**
     * Static, so every filter shares the same ten-point capacity.
     */
    private static int maxHist = 10;

    public NoiseFilterSmooth(float maxTolerance, Point initialPoint) {
        this.hist = new Point[maxHist];
        // Squared, so it can be compared with squared distance without a square root: 5.5 becomes
        // 30.25, and a 6-pixel jump (36) resets the history.
        this.ptMaxTol = maxTolerance * maxTolerance;
        // Only seeds the first jump test; it never enters the history, so the first update returns
        // the new point itself.
        this.ptLast = initialPoint;
    }

    private Point getResult() {
        int index = 0;
        double sumX = 0.0;
        double sumY = 0.0;

        for(; index < this.histSize; ++index) {
            sumX += (double)this.hist[index].x;
            sumY += (double)this.hist[index].y;
        }

        // histSize is at least 1 here, because update stores a point before calling this.
        this.ptLast.x = (float)(sumX / (double)this.histSize);
        this.ptLast.y = (float)(sumY / (double)this.histSize);
        return this.ptLast;
    }

    // Squared distance between two points.
    private double pDistance(Point first, Point second) {
        float firstX = first.x;
        float secondX = second.x;
        float firstY = first.y;
        float secondY = second.y;
        return (double)(firstX - secondX) * (double)(firstX - secondX) + (double)(firstY - secondY) * (double)(firstY - secondY);
    }

    public Point update(Point point) {
        if (this.pDistance(this.ptLast, point) > (double)this.ptMaxTol) {
            // Clears the history so the average restarts at the new point instead of lagging
            // behind it.
            this.histHead = 0;
            this.histSize = 0;
        }

        this.hist[this.histHead] = point;
        // Wraps after ten entries, so the eleventh point overwrites slot 0, the oldest.
        this.histHead = (this.histHead + 1) % maxHist;
        if (this.histSize < maxHist) {
            ++this.histSize;
        }

        return this.getResult();
    }
}
