package com.dalveren.react_lib.core;

import android.text.Layout;

/** A text view whose line highlights are drawn from its layout, widened by per-line insets. */
public interface TextLayoutProvider {
    Layout getLayout();

    int getLeadingInset(boolean first, boolean last);

    int getTrailingInset(boolean first, boolean last);

    int getTopInset(boolean first, boolean last);

    int getBottomInset(boolean first, boolean last);
}
