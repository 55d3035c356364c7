package com.dalveren.react_lib.core;

import android.text.SpannableStringBuilder;

/**
 * Text of a secure text view with its spans; a clickable part carries a {@link StringHolder2}
 * span holding the value reported when it is tapped.
 */
public class RichText extends SpannableStringBuilder {

    public RichText() {
        super();
    }

    public RichText(CharSequence text) {
        super(text);
    }
}
