/*
 * Callback pair told, with a non-null EditText, when that field is attached and when it is
 * detached.
 */
package com.dalveren.react_lib.core;

import android.widget.EditText;

import androidx.annotation.NonNull;

public interface EditTextListener {
    void onEditTextAttached(@NonNull EditText editText);
    void onEditTextDetached(@NonNull EditText editText);
}
