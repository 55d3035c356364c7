/*
 * Mutable 2D float point kept in a shared ObjectPool so that short-lived points can be reused
 * instead of allocated. Callers take instances through obtain and give them back through recycle.
 * The pool starts with capacity 32 and uses a zero point as its prototype. The Parcelable CREATOR
 * builds fresh, unpooled instances.
 */
package com.dalveren.react_lib.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PooledPointF extends ObjectPool.Poolable {
  public static ObjectPool<PooledPointF> POOL = ObjectPool.create(32, new PooledPointF(0, 0));

  static {
    POOL.setReplenishPercentage(0.5f);
  }


  public float x;


  public float y;


  public PooledPointF() {
  }


  public static PooledPointF obtain(float x, float y) {
    PooledPointF result = POOL.get();
    result.x = x;
    result.y = y;
    return result;
  }


  /**
   * x and y are not reset, so the instance keeps whatever values it already holds.
   */
  public static PooledPointF obtain() {
    return POOL.get();
  }


  /**
   * Copies the coordinates into a pooled instance, so changes to the result do not touch value.
   */
  public static PooledPointF obtain(PooledPointF value) {
    PooledPointF result = POOL.get();
    result.x = value.x;
    result.y = value.y;
    return result;
  }


  public static void recycle(PooledPointF instance) {
    POOL.recycle(instance);
  }


  public static void recycle(List<PooledPointF> instances) {
    POOL.recycle(instances);
  }


  public PooledPointF(float x, float y) {
    this.x = x;
    this.y = y;
  }


  public float getX() {
    return x;
  }


  public float getY() {
    return y;
  }

  @Override
  public ObjectPool.Poolable newInstance() {
    return new PooledPointF(0, 0);
  }


  public static final Parcelable.Creator<PooledPointF> CREATOR = new Parcelable.Creator<PooledPointF>() {
    @Override
    public PooledPointF createFromParcel(Parcel in) {
      PooledPointF result = new PooledPointF(0, 0);
      result.readFromParcel(in);
      return result;
    }

    @Override
    public PooledPointF[] newArray(int size) {
      return new PooledPointF[size];
    }
  };

  /**
   * Reads x before y, so the parcel must hold them in that order.
   */
  public void readFromParcel(Parcel source) {
    x = source.readFloat();
    y = source.readFloat();
  }
}
