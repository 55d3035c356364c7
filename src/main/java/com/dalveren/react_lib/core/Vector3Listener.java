package com.dalveren.react_lib.core;

/**
 * Callback receiving a three-component vector as separate x, y and z floats.
 */
public interface Vector3Listener {
    void onVector(float x, float y, float z);
}
