/*
 * Clears text styling from a TextItem. removeSizeSpans resets its size and drops absolute and
 * relative size spans. stripSpans clears the style, drops every span that is not a
 * NonCopyableTextSpan, then calls removeSizeSpans. Read-only Spanned text is first copied into a
 * SpannableString so that spans can be removed.
 */
package com.dalveren.react_lib.core;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;

public final class SpanUtils {

    public static void removeSizeSpans(DefaultEventsComparator.TextItem frame) {
        // -3.4028235E38F equals -Float.MAX_VALUE, the same value scaleValue passes through
        // unchanged.
        frame.setTextSize(-3.4028235E38F, Integer.MIN_VALUE);
        if (frame.getText() instanceof Spanned) {
            if (!(frame.getText() instanceof Spannable)) {
                frame.setText(SpannableString.valueOf(frame.getText()));
            }

            removeSpans((Spannable) NullChecks.checkNotNull(frame.getText()), ofdObj -> isSizeSpan(ofdObj));
        }

    }

    public static boolean isSizeSpan(Object obj) {
        return obj instanceof AbsoluteSizeSpan || obj instanceof RelativeSizeSpan;
    }

    public static void stripSpans(DefaultEventsComparator.TextItem frame) {
        frame.clearStyle();
        if (frame.getText() instanceof Spanned) {
            if (!(frame.getText() instanceof Spannable)) {
                frame.setText(SpannableString.valueOf(frame.getText()));
            }

            removeSpans((Spannable) NullChecks.checkNotNull(frame.getText()), obj -> isNotCustomSpan(obj));
        }

        removeSizeSpans(frame);
    }

    public static boolean isNotCustomSpan(Object obj) {
        return !(obj instanceof NonCopyableTextSpan);
    }

    public static void removeSpans(Spannable spannable, BooleanFunction<Object> filter) {
        int length = spannable.length();
        // Spans are collected into an array first, so removing them inside the loop does not
        // disturb the iteration.
        Object[] spanArr = spannable.getSpans(0, length, Object.class);
        for (Object obj : spanArr) {
            if (filter.apply(obj)) {
                spannable.removeSpan(obj);
            }
        }

    }

    /**
     * Unit 0 multiplies by i3, unit 1 by i2, unit 2 returns f as it is, and any other unit or the
     * -Float.MAX_VALUE input gives -Float.MAX_VALUE. Example: i = 1, f = 0.5, i2 = 40 gives 20.
     */
    public static float scaleValue(int i, float f, int i2, int i3) {
        if (f == -3.4028235E38F) {
            return -3.4028235E38F;
        }
        if (i == 0) {
            return ((float) i3) * f;
        }
        if (i != 1) {
            return i != 2 ? -3.4028235E38F : f;
        }
        return ((float) i2) * f;
    }
}
