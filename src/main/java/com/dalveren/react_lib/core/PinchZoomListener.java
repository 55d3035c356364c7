/*
 * While enabled, feeds touch events to a ScaleDetector and reports scale changes and drags to a
 * ZoomCallback. A scale is sent only when clamp returns a value that differs from the last one
 * sent; onResume resets that value to zero.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.view.MotionEvent;

public class PinchZoomListener implements TouchDragListener {
	private ZoomCallback listener;
	private boolean enabled = true;
	private ScaleDetector scaleDetector;
	private float previousScale = 0f;

	public PinchZoomListener(Context context, ZoomCallback listener) {
		this.listener = listener;
		scaleDetector = new ScaleDetector(context);
	}

	@Override
	public boolean onTouch(MotionEvent event) {
		if (scaleDetector != null && enabled) {
			if (scaleDetector.onTouchEvent(event)) {
				// The stored scale, not a new reading, is the input to clamp; onTouch returns
				// enabled whether or not a scale was sent.
				float c = previousScale;
				float scale = scaleDetector.clamp(c);
				if (scale != c) {
					dispatchScale(scale);
					previousScale = scale;
				}
			}
		}
		return enabled;
	}

	@Override
	public void onDrag(float dx, float dy) {
		if (listener != null) {
			listener.onDrag(null, dx, dy);
		}
	}

	public void dispatchScale(float value) {
		if (listener != null) {
			listener.onScale(value);
		}
	}

	@Override
	public void onResume() {
		previousScale = 0f;
	}
}
