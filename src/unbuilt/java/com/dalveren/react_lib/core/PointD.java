package com.dalveren.react_lib.core;

import java.util.List;

/**
 * Pooled 2D point. Take instances with obtain and return them with recycle.
 */
public class PointD extends ObjectPool.Poolable {
    public double pointX;
    public double pointY;


    public PointD(double x, double y) {
        this.pointX = x;
        this.pointY = y;
    }

    /**
     * Pool holding 64 instances, built from a template point. Half the capacity is replenished
     * when the pool runs dry.
     */
    public static ObjectPool<PointD> POOL = ObjectPool.create(64, new PointD(0.0, 0.0));

    @Override
    public ObjectPool.Poolable createInstance() {
        return new PointD(0, 0);
    }

    static {
        POOL.setReplenishPercentage(0.5f);
    }

    /**
     * Returns a pooled PointD instance with the given x and y values.
     */
    public static PointD obtain(double x, double y) {
        // Both coordinates are overwritten, so values left on a recycled instance never leak to
        // the caller.
        PointD result = POOL.get();
        result.pointX = x;
        result.pointY = y;
        return result;
    }

    /**
     * Returns the given PointD instance to the pool.
     *
     * @param data
     */
    public static void recycle(PointD data) {
        // After this call the instance may be handed out again by obtain, so the caller must stop
        // using it.
        POOL.recycle(data);
    }

    /**
     * Returns all given PointD instances to the pool.
     *
     * @param data
     */
    public static void recycleAll(List< PointD > data) {
        POOL.recycleAll(data);
    }

    @Override
    public String toString() {
        return "MPPointD, x: " + pointX + ", y: " + pointY;
    }
}
