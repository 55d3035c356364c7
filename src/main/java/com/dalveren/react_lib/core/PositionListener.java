/*
 * Callback interface that receives a new x, y position as floats.
 */
package com.dalveren.react_lib.core;

public interface PositionListener {
  void onPositionChanged(float x, float y);
}
