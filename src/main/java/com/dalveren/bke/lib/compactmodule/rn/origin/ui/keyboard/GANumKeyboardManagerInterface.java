/*
 * Declares the setters GANumKeyboardManagerDelegate calls, one per keyboard prop. The String and
 * ReadableMap arguments are null when JS clears a prop, while numbers and booleans arrive as 0 and
 * false.
 */
package com.dalveren.bke.lib.compactmodule.rn.origin.ui.keyboard;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableMap;

public interface GANumKeyboardManagerInterface<T extends View> {
  void setType(T view, int value);
  void setEndKeyText(T view, @Nullable String value);
  void setConfirmKeyEnable(T view, boolean value);
  void setConfirmKeyText(T view, @Nullable String value);
  void setConfirmKeyTextType(T view, int value);
  void setAutoHide(T view, boolean value);
  void setVisible(T view, @Nullable ReadableMap value);
}
