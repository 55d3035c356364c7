/*
 * Declares the typed setters the keyboard delegate calls, one per recognized property; only the
 * two strings and the map may arrive as null.
 */
package com.dalveren.bke.lib.compactmodule.rn.ui.keyboard;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableMap;

public interface GANumKeyboardManagerInterface<T extends View> {
    void setConfirmKeyEnable(T view, boolean value);
    void setConfirmKeyTextType(T view, int value);
    void setEndKeyText(T view, @Nullable String value);
    void setType(T view, int value);
    void setConfirmKeyText(T view, @Nullable String value);
    void setVisible(T view, @Nullable ReadableMap value);
    void setAutoHide(T view, boolean value);
}
