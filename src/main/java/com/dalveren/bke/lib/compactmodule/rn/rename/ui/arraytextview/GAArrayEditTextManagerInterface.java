/*
 * Declares the typed setters and commands that a view manager implements so that
 * GAArrayEditTextManagerDelegate can pass it decoded prop values and command calls. Each method
 * takes the target view first, followed by the value the delegate has already cast or defaulted.
 */
package com.dalveren.bke.lib.compactmodule.rn.rename.ui.arraytextview;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

public interface GAArrayEditTextManagerInterface<T extends View> {
    void setText(T view, @Nullable String text);

    /**
     * Colors arrive as nullable Integer values taken from ColorPropConverter, not as raw strings.
     */
    void setTextColor(T view, @Nullable Integer color);

    void setFontSize(T view, int fontSize);

    void setAllowFontScaling(T view, boolean allowFontScaling);

    void setFontFamily(T view, @Nullable String fontFamily);

    void setTextShadowColor(T view, @Nullable Integer textShadowColor);

    void setTextShadowOffset(T view, @Nullable ReadableMap offsetMap);

    void setTextShadowRadius(T view, float textShadowRadius);

    void setFontWeight(T view, @Nullable String fontWeight);

    void setFontStyle(T view, @Nullable String fontStyle);

    void setFontVariant(T view, @Nullable ReadableArray fontVariant);

    void setSelectTextOnFocus(T view, boolean selectTextOnFocus);

    void setKeyboardType(T view, @Nullable String keyboardType);

    void setLetterSpacing(T view, float letterSpacing);

    void setEditable(T view, boolean editable);

    void setCaretHidden(T view, boolean caretHidden);

    void setPlaceHolder(T view, @Nullable String placeholderText);

    void setPlaceHolderTextColor(T view, @Nullable String placeholderTextColor);

    void setTextDecorationLine(T view, @Nullable String textDecorationLine);

    void setIncludeFontPadding(T view, boolean includeFontPadding);

    /**
     * The delegate's radius positions run from 0 to 8 and follow a separate numbering from the 0
     * to 6 positions used by setBorderColor and setBorderWidth.
     */
    void setBorderRadius(T view, int position, float borderRadius);

    void setBorderColor(T view, int position, @Nullable Integer borderColor);

    void setBorderWidth(T view, int position, float width);

    void setBorderStyle(T view, @Nullable String style);


    void setReturnKeyType(T view, @Nullable String returnKeyType);

    void setInputType(T view, int type);

    /**
     * Although the type is boxed, the delegate always passes a value here, using false when the
     * prop is unset.
     */
    void setBlurOnSubmit(T view, Boolean blurOnSubmit);

    /**
     * The delegate passes 0 here when maxLength is unset.
     */
    void setMaxLength(T view, Integer maxLength);

    /**
     * These three take no arguments because the delegate drops the command's args array.
     */
    void blur(T view);

    void focus(T view);
    void clear(T view);
}
