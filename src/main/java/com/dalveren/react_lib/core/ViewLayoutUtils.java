package com.dalveren.react_lib.core;

import android.view.View;
import android.view.ViewGroup;

/** Margin and layout helpers for views. */
public class ViewLayoutUtils {

    public static void setTopMargin(int margin, View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).topMargin = margin;
            view.setLayoutParams(lp);
        }
    }

    public static void setBottomMargin(int margin, View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).bottomMargin = margin;
            view.setLayoutParams(lp);
        }
    }

    /** Measures and lays the view out at its current size at once (a parent such as React Native's may not pass requestLayout on). */
    public static void forceRequestLayout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }
}
