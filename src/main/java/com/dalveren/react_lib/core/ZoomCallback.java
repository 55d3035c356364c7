package com.dalveren.react_lib.core;

/** Camera side of PinchZoomListener: focus at a tapped point (fractions of the view) and zoom (fraction of max). */
public interface ZoomCallback {
    void onDrag(BoundsCallback callback, float x, float y);

    void onScale(float value);
}
