/*
 * A callback that returns the View for a given integer view id.
 */
package com.dalveren.react_lib.core;

import android.view.View;

public interface ViewResolver {
    View resolveView(int viewId);
}
