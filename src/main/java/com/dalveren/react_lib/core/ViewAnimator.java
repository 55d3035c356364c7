/*
 * Animates a view in or out with a duration and type, and reports whether it is paused or running.
 */
package com.dalveren.react_lib.core;

import androidx.core.view.ViewPropertyAnimatorListener;

public interface ViewAnimator {

    boolean animateIn(ViewPropertyAnimatorListener listener, long duration, int type);

    boolean animateOut(ViewPropertyAnimatorListener listener, long duration, int type);

    boolean isPaused();

    boolean isRunning();
}
