package com.dalveren.react_lib.core;

import android.widget.ImageView;

/**
 * Callback that resizes or reshapes an ImageView for a given target width and height.
 */
public interface ImageTransformer {
    void transform(ImageView view, float width, float height);
}
