package com.dalveren.react_lib.core;

import android.view.View;
import android.view.ViewGroup;

/** Sets the top margin of a view, e.g. to keep it below a cut-out region. */
public final class ViewMarginUtils {

    private ViewMarginUtils() {
    }

    public static void setTopMargin(int topMargin, View view) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin = topMargin;
        view.setLayoutParams(params);
    }

    /** Sets the top margin of the child of root with the given id. */
    public static void setTopMargin(View root, int topMargin, int childId) {
        setTopMargin(topMargin, root.findViewById(childId));
    }
}
