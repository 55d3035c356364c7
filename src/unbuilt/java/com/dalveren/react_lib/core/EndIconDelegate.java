/*
 * Base for end-icon behaviours of an AbsTextInputLayout. The constructor stores the layout, its
 * context and its end icon view. Subclasses implement setUp, while the defaults accept every box
 * background mode, report not togglable and ignore visibility changes.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.custom.AbsTextInputLayout;

/**
 * Provide helper functionality for the end icon of an {@link AbsTextInputLayout}.
 */

public abstract class EndIconDelegate {

  public AbsTextInputLayout textInputLayout;
  public Context context;
  public CheckableImageButton endIconView;

  public EndIconDelegate(@NonNull AbsTextInputLayout textInputLayout) {
    this.textInputLayout = textInputLayout;
    this.context = textInputLayout.getContext();
    this.endIconView = textInputLayout.getEndIconView();
  }

  public boolean isBoxBackgroundModeSupported(int boxBackgroundMode) {
    return true;
  }

  public boolean isTogglable() {
    return false;
  }

  public abstract void setUp();

  public void setEndIconVisible(boolean visible) {
  }
}
