/*
 * End-icon delegate whose initEndIcon clears the TextInputLayout's end-icon click listener,
 * drawable and content description; the layout comes from the superclass constructor.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;

public class ClearEndIconDelegate2 extends EndIconDelegate2 {

    public ClearEndIconDelegate2(@NonNull TextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    @Override
    public void initEndIcon() {
        textInputLayout.setEndIconOnClickListener(null);
        textInputLayout.setEndIconDrawable(null);
        textInputLayout.setEndIconContentDescription(null);

    }
}
