/*
 * Base for placing a floating view over an activity: it keeps the view and four margin bounds that
 * subclasses use when attaching. updateMargins reads measured heights of the decor and content
 * views, so it gives useful values only after layout.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.view.View;

public abstract class FloatingViewPositioner implements ViewCallbacks {

    public View floatView;

    public int topMargin = 0;

    public int bottomMargin = 0;

    public int leftMargin = 0;

    public int rightMargin = 0;

    public void updateMargins(Activity activity) {
        int screenHeight = activity.getWindow().getDecorView().getHeight();
        int screenWidth = activity.getWindow().getDecorView().getWidth();
        // Height of the decor view not covered by the content view.
        int actionBarHeight = screenHeight - activity.findViewById(android.R.id.content).getHeight();
        // The top bound is 77dp less the height the content view leaves uncovered, never below
        // zero; the bottom and right bounds keep 130dp and 100dp of room.
        topMargin = Math.max((int) DisplayUtils.dpToPx(activity, 77f) - actionBarHeight, 0);
        leftMargin = (int) DisplayUtils.dpToPx(activity, 12f);
        bottomMargin = screenHeight - actionBarHeight - (int) DisplayUtils.dpToPx(activity, 130f);
        rightMargin = screenWidth - leftMargin - (int) DisplayUtils.dpToPx(activity, 100f);
    }

    public void setFloatView(View view) {
        floatView = view;
    }

    public boolean isShowing() {
        return floatView != null && floatView.getVisibility() == View.VISIBLE;
    }

    public abstract void attachToActivity(Activity activity);
}
