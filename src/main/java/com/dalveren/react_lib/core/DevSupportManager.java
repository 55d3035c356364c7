package com.dalveren.react_lib.core;

/**
 * Pixel conversion of the React Native framework build in use.
 */
public interface DevSupportManager {
    float dpToPx(float value);

    float spToPx(float value);
}
