/*
 * Subclasses create an overlay view in a FrameLayout, then bind it by index and integer status.
 */
package com.dalveren.react_lib.core;

import android.view.View;
import android.widget.FrameLayout;

public abstract class OverlayViewAdapter
{
	public abstract View createView(FrameLayout parent);
	public abstract void bindView(int index, View view, FrameLayout parent, int status);
}
