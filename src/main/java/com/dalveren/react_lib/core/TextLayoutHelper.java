package com.dalveren.react_lib.core;

import android.widget.TextView;

/** Text view layout helpers: width/line limits and marquee restart. */
public final class TextLayoutHelper {

    private TextLayoutHelper() {
    }

    public static void setMaxWidthAndLines(TextView textView, int maxWidth, int maxLines) {
        textView.setMaxWidth(maxWidth);
        textView.setMaxLines(maxLines);
    }

    /** Restarts the marquee of a text view: it only scrolls while selected. */
    public static void refreshMarquee(TextView textView) {
        textView.setSelected(false);
        textView.setSelected(true);
    }
}
