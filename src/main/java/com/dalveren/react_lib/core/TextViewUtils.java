package com.dalveren.react_lib.core;

import android.text.TextUtils;
import android.widget.TextView;

/** Marquee and ellipsis helpers for labels. */
public class TextViewUtils {

    /** Starts a marquee label scrolling (it scrolls only while selected). */
    public static void startMarquee(TextView view) {
        view.setMarqueeRepeatLimit(-1);
        view.setSelected(true);
    }

    /** Restarts the marquee after the label's text changed. */
    public static void refreshMarquee(TextView view) {
        view.setSelected(false);
        startMarquee(view);
    }

    /** Limits the label to maxWidth px and maxLines lines, ending in an ellipsis. */
    public static void setEllipsizeWidth(TextView view, int maxWidth, int maxLines) {
        view.setMaxWidth(maxWidth);
        view.setMaxLines(maxLines);
        view.setEllipsize(TextUtils.TruncateAt.END);
    }
}
