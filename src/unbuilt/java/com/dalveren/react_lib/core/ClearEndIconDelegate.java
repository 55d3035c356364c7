/*
 * End-icon delegate for a TextInputLayout whose initialisation detaches the end icon's listeners
 * and sets up no other behaviour.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;

public class ClearEndIconDelegate extends EndIconDelegate2 {
    public ClearEndIconDelegate(@NonNull TextInputLayout textInputLayout) {
        // The textInputLayout used in initEndIcon is inherited from the base class.
        super(textInputLayout);
    }
    // Removes the end icon's click and long-click handlers
    @Override
    public void initEndIcon() {
        textInputLayout.setEndIconOnClickListener(null);
        textInputLayout.setEndIconOnLongClickListener(null);
    }

}
