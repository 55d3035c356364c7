package com.dalveren.react_lib.core;

import android.text.TextUtils;
import android.widget.TextView;

/** Lets a one-line text view scroll its text endlessly (marquee). */
public final class TextMarquee {
    public static void startMarquee(TextView textView) {
        if (textView == null) {
            return;
        }
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setMarqueeRepeatLimit(-1);
        textView.setSelected(true);
    }
}
