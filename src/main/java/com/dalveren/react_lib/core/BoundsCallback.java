/*
 * Callback that receives a changed Rect, or a plain string message.
 */
package com.dalveren.react_lib.core;

import android.graphics.Rect;

public interface BoundsCallback {

    void onBoundsChanged(Rect bounds);

    void onMessage(String str);
}
