/*
 * End-icon delegate whose setUp strips the text input layout's end icon by setting its click
 * listener, drawable and content description to null.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.custom.AbsTextInputLayout;

public class EndIconClearHelper extends EndIconDelegate {
    public EndIconClearHelper(@NonNull AbsTextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    @Override
    public void setUp() {
        this.textInputLayout.setEndIconOnClickListener(null);
        this.textInputLayout.setEndIconDrawable(null);
        this.textInputLayout.setEndIconContentDescription(null);
    }
}
