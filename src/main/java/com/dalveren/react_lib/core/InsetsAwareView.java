/*
 * Keeps a view and four inset values for an overlay. Subclasses implement applyInsets, and
 * computeInsets fills the insets from the sizes of the activity window's decor and content views
 * plus fixed dp offsets.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.view.View;

/**
 * Base class providing inset awareness for interactive views.
 */
public abstract class InsetsAwareView implements OverlayController {

    public View view;
    public int topInset = 0;
    public int bottomInset = 0;

    public int leftInset = 0;

    public int rightInset = 0;

    public void setView(View view) {
        this.view = view;
    }

    public abstract void applyInsets(Activity activity);

    /**
     * Reads measured sizes, so it must run after layout; before that, the heights read 0.
     */
    public void computeInsets(Activity activity) {
        int decorHeight = activity.getWindow().getDecorView().getHeight();
        int decorWidth = activity.getWindow().getDecorView().getWidth();
        int contentHeight = activity.findViewById(android.R.id.content)
                .getHeight();
        // The part of the decor that the content view does not cover; for a decor of 2000 px and
        // content of 1900 px this is 100.
        int chromeHeight = decorHeight - contentHeight;

        int viewTop = (int) DisplayUtils.dpToPx(activity, 77);

        leftInset = (int) DisplayUtils.dpToPx(activity, 12);
        // Reduces to content height minus the 130 dp offset, so it goes negative when both heights
        // still read 0.
        bottomInset = decorHeight - chromeHeight - (int) DisplayUtils.dpToPx(activity, 130);
        rightInset = decorWidth - leftInset - (int) DisplayUtils.dpToPx(activity, 100);
        // Clamped at zero: if 77 dp gives 231 px and chrome is 100, topInset is 131; with chrome
        // at 300 it is 0.
        topInset = Math.max(viewTop - chromeHeight, 0);
    }

    public boolean isViewVisible() {
        return view != null && view.getVisibility() == View.VISIBLE;
    }
}
