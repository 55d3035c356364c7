/*
 * Classifies a touch gesture as horizontal or vertical once a MOVE passes the system touch slop
 * measured from the DOWN point. State resets on each DOWN. With lock set, the first decided
 * orientation is returned once, and every later event of the gesture returns null.
 */
package com.dalveren.bke.lib.commonui.arraytextview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class GestureOrientationHelper {

    public float downX = 0;
    public float downY = 0;

    public final float touchSlop;
    public enum OrientationEnum {
        HORIZONTAL, VERTICAL
    }
    @Nullable
    public OrientationEnum orientation = null;
    public boolean locked = false;

    public GestureOrientationHelper(@NonNull Context ctx) {
        this.touchSlop = ViewConfiguration.get(ctx).getScaledTouchSlop();
    }

    @Nullable
    public OrientationEnum resolveOrientation(MotionEvent ev, boolean lock) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            orientation = null;
            locked = false;
            return null;
        }

        if (locked) {
            return null;
        }

        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (orientation == null) {
                float x = downX - ev.getX();
                // Horizontal is tested first, so it wins when both axes pass the slop in the same
                // event. Example: slop 8 with dx 10 and dy 20 gives HORIZONTAL.
                if (Math.abs(x) > touchSlop) {
                    orientation = OrientationEnum.HORIZONTAL;
                } else {
                    float y = downY - ev.getY();
                    if (Math.abs(y) > touchSlop) {
                        orientation = OrientationEnum.VERTICAL;
                    }
                }
            }
        }

        if (orientation != null) {
            if (lock) {
                locked = true;
            }
            return orientation;
        }

        return null;
    }

    @Nullable
    public OrientationEnum getOrientation(MotionEvent ev) {
        return resolveOrientation(ev, true);
    }
}
