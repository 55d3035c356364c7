/*
 * Declares two static entry points that take an ArrayTextView text-change listener, one of them
 * with non-null text; neither one reads or changes any state.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.commonui.arraytextview.ArrayTextView;

public final class ArrayTextViewHelper {

    public static void setContent(final ArrayTextView.TextChangeListener listener, @NonNull final CharSequence newText) {
    }

    public static void clear(final ArrayTextView.TextChangeListener listener) {
    }

}
