package com.dalveren.react_lib.core;

/**
 * Font metrics of the framework build; getFontScale is the font size used when a text sets none
 * (TextAttributes).
 */
public interface FontMetrics {

    float getFontScale();
}
