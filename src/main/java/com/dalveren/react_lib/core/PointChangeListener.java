/*
 * Callback that receives a new x, y point through onPointChanged.
 */
package com.dalveren.react_lib.core;

public interface PointChangeListener {

  void onPointChanged(float x, float y);

}
