/*
 * Builds a ReactTextView for a themed React context. It tries the one-argument constructor first
 * and a reflective three-argument constructor second, and logs each failure.
 */
package com.dalveren.react_lib.core;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.views.text.ReactTextView;

public class ReactTextViewFactory {
    public static final String TAG = "ReactTextViewFactory073";

    /**
     * Creates a ReactTextView, trying several constructors in turn.
     */
    public static ReactTextView createTextView(ThemedReactContext context) {
        ReactTextView textView = null;

        // Try single argument constructor first
        try {
            textView = new ReactTextView(context);
        } catch (Exception e) {
            Logger12.error(TAG, "Failed to create ReactTextView with default constructor", e);
        }

        if (textView != null) {
            return textView;
        }

        // Try with null AttributeSet, 0 defStyleAttr
        try {
            // Reflection looks up the (Context, AttributeSet, int) constructor, and passing null
            // attributes with style 0 requests the defaults. Any reflection or construction
            // exception is caught below.
            textView = ReactTextView.class.getConstructor(android.content.Context.class, android.util.AttributeSet.class, int.class)
                    .newInstance(context, null, 0);
        } catch (Exception e) {
            Logger12.error(TAG, "Failed to create ReactTextView with constructor(context, null, 0)", e);
        }

        // The result is null when both attempts failed, so callers must check it.
        return textView;
    }
}
