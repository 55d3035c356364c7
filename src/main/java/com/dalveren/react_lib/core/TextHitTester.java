package com.dalveren.react_lib.core;

import android.text.Spanned;
import android.text.StaticLayout;

import com.dalveren.bke.lib.commonui.arraytextview.ArrayTextView;

/**
 * Finds the clickable part ({@link StringHolder2} span) under a touch point of a secure text view
 * and returns its value, or null.
 */
public final class TextHitTester {

    private TextHitTester() {
    }

    public static String findSpanAt(ArrayTextView view, float x, float y) {
        EditableTextLayout textLayout = view.getTextLayout();
        StaticLayout layout = textLayout == null ? null : textLayout.layout;
        if (layout == null || !(textLayout.text instanceof Spanned)) {
            return null;
        }
        int line = layout.getLineForVertical((int) (y - view.getPaddingTop()));
        int offset = layout.getOffsetForHorizontal(line, x - view.getPaddingLeft());
        StringHolder2[] spans = ((Spanned) textLayout.text).getSpans(offset, offset, StringHolder2.class);
        return spans.length > 0 ? spans[0].getValue() : null;
    }
}
