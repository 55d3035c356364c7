package com.dalveren.react_lib.core;

import android.widget.TextView;

/** Limits a text view to a maximum width and number of lines. */
public final class TextLayoutHelper {

    private TextLayoutHelper() {
    }

    public static void setMaxWidthAndLines(TextView textView, int maxWidth, int maxLines) {
        textView.setMaxWidth(maxWidth);
        textView.setMaxLines(maxLines);
    }
}
