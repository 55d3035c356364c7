package com.dalveren.react_lib.core;

import android.graphics.Paint;
import android.widget.TextView;

/** Gives a clickable text (a "forgot" link) its link look: underlined. */
public final class TextViewStyler {
    private TextViewStyler() {
    }

    public static void applyStyle(TextView... views) {
        for (TextView view : views) {
            view.setPaintFlags(view.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
    }
}
