/*
 * Abstract Runnable and InstancePool.Entry holding a view, x and y coordinates, a MarkerPosition
 * parent and a Transformer.
 */
package com.dalveren.react_lib.core;

import android.view.View;

public abstract class ViewMotionTask extends InstancePool.Entry implements Runnable {

  public MarkerPosition parent;
  public float x;
  public float y;
  public Transformer config;
  public View view;

  /**
   * Two-float array allocated once per instance.
   */
  public float[] point = new float[2];

  public ViewMotionTask(MarkerPosition parent, float x, float y, Transformer config, View view) {
    this.parent = parent;
    this.x = x;
    this.y = y;
    this.config = config;
    this.view = view;
  }

  public float getX() {
    return x;
  }

  public float getY() {
    return y;
  }
}
