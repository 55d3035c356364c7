/*
 * Passes each React Native prop to the matching typed setter on the wrapped view manager, and each
 * command name to the matching method. setProperty casts the loosely typed value and swaps a null
 * value for a default that differs from prop to prop. It turns color props into integers through
 * ColorPropConverter, using the view's context. Border props carry an integer position, so one
 * setter serves every edge or corner. Names it does not match go to the base delegate, and
 * receiveCommand ignores any command name it does not handle.
 */
package com.dalveren.bke.lib.compactmodule.rn.rename.ui.arraytextview;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ColorPropConverter;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.BaseViewManagerDelegate;
import com.facebook.react.uimanager.BaseViewManagerInterface;

/**
 * Forwards React Native props and commands to a {@link GAArrayEditTextManagerInterface}.
 */
public class GAArrayEditTextManagerDelegate<T extends View, U extends BaseViewManagerInterface<T> & GAArrayEditTextManagerInterface<T>> extends BaseViewManagerDelegate<T, U> {
    /**
     * Every case below calls mViewManager, which the base delegate takes from the manager passed
     * in here.
     */
    public GAArrayEditTextManagerDelegate(U viewManager) {
        super(viewManager);
    }
    /**
     * The casts expect numbers as Double, flags as Boolean and text as String, so a value of
     * another type throws ClassCastException.
     */
    @Override
    public void setProperty(T view, String propName, @Nullable Object value) {
        switch (propName) {
            case "allowFontScaling":
                // Null is swapped for a default, and the default differs by prop: allowFontScaling
                // becomes true, while blurOnSubmit below becomes false.
                mViewManager.setAllowFontScaling(view, value == null ? true : (boolean) value);
                break;
            case "blurOnSubmit":
                mViewManager.setBlurOnSubmit(view, value == null ? false : (boolean) value);
                break;
            case "borderBottomColor":
                // Border colors and widths use one position numbering, as the cases pass it: 0 for
                // all edges, 1 left, 2 right, 3 top, 4 bottom, 5 start, 6 end. There is no null
                // default here; the converter's nullable Integer goes to the setter unchanged.
                mViewManager.setBorderColor(view, 4, ColorPropConverter.getColor(value, view.getContext()));
                break;
            case "borderBottomEndRadius":
                // Radii use their own numbering: 0 for all corners, 1 top-left, 2 top-right, 3
                // bottom-right, 4 bottom-left, 5 top-start, 6 top-end, 7 bottom-start, 8
                // bottom-end. So position 4 here is a corner, not the bottom edge that
                // borderBottomColor uses.
                mViewManager.setBorderRadius(view, 8, value == null ? 0f : ((Double) value).floatValue());
                break;
            case "borderBottomLeftRadius":
                mViewManager.setBorderRadius(view, 4, value == null ? 0f : ((Double) value).floatValue());
                break;
            case "borderBottomRightRadius":
                mViewManager.setBorderRadius(view, 3, value == null ? 0f : ((Double) value).floatValue());
                break;
            case "borderBottomStartRadius":
                mViewManager.setBorderRadius(view, 7, value == null ? 0f : ((Double) value).floatValue());
                break;
            case "borderBottomWidth":
                mViewManager.setBorderWidth(view, 4, value == null ? 0f : ((Double) value).floatValue());
                break;
            case "borderColor":
                mViewManager.setBorderColor(view, 0, ColorPropConverter.getColor(value, view.getContext()));
                break;
            case "borderEndColor":
                mViewManager.setBorderColor(view, 6, ColorPropConverter.getColor(value, view.getContext()));
                break;
            case "borderEndWidth":
                mViewManager.setBorderWidth(view, 6, value == null ? 0f : ((Double) value).floatValue());
                break;
            case "borderLeftColor":
                mViewManager.setBorderColor(view, 1, ColorPropConverter.getColor(value, view.getContext()));
                break;
            case "borderLeftWidth":
                mViewManager.setBorderWidth(view, 1, value == null ? 0f : ((Double) value).floatValue());
                break;
            case "borderRadius":
                mViewManager.setBorderRadius(view, 0, value == null ? 0f : ((Double) value).floatValue());
                break;
            case "borderRightColor":
                mViewManager.setBorderColor(view, 2, ColorPropConverter.getColor(value, view.getContext()));
                break;
            case "borderRightWidth":
                mViewManager.setBorderWidth(view, 2, value == null ? 0f : ((Double) value).floatValue());
                break;
            case "borderStartColor":
                mViewManager.setBorderColor(view, 5, ColorPropConverter.getColor(value, view.getContext()));
                break;
            case "borderStartWidth":
                mViewManager.setBorderWidth(view, 5, value == null ? 0f : ((Double) value).floatValue());
                break;
            case "borderStyle":
                // String props pass null through rather than a default, which leaves the setter to
                // decide what an unset value means.
                mViewManager.setBorderStyle(view, value == null ? null : (String) value);
                break;
            case "borderTopColor":
                mViewManager.setBorderColor(view, 3, ColorPropConverter.getColor(value, view.getContext()));
                break;
            case "borderTopEndRadius":
                mViewManager.setBorderRadius(view, 6, value == null ? 0f : ((Double) value).floatValue());
                break;
            case "borderTopLeftRadius":
                mViewManager.setBorderRadius(view, 1, value == null ? 0f : ((Double) value).floatValue());
                break;
            case "borderTopRightRadius":
                mViewManager.setBorderRadius(view, 2, value == null ? 0f : ((Double) value).floatValue());
                break;
            case "borderTopStartRadius":
                mViewManager.setBorderRadius(view, 5, value == null ? 0f : ((Double) value).floatValue());
                break;
            case "borderTopWidth":
                mViewManager.setBorderWidth(view, 3, value == null ? 0f : ((Double) value).floatValue());
                break;
            case "borderWidth":
                mViewManager.setBorderWidth(view, 0, value == null ? 0f : ((Double) value).floatValue());
                break;
            case "caretHidden":
                mViewManager.setCaretHidden(view, value == null ? false : (boolean) value);
                break;
            case "color":
                mViewManager.setTextColor(view, ColorPropConverter.getColor(value, view.getContext()));
                break;
            case "editable":
                mViewManager.setEditable(view, value == null ? true : (boolean) value);
                break;
            case "fontFamily":
                mViewManager.setFontFamily(view, value == null ? null : (String) value);
                break;
            case "fontSize":
                // The Double is cut down by intValue, so 14.7 becomes 14, and null becomes 0.
                mViewManager.setFontSize(view, value == null ? 0 : ((Double) value).intValue());
                break;
            case "fontStyle":
                mViewManager.setFontStyle(view, value == null ? null : (String) value);
                break;
            case "fontVariant":
                // This needs no null check, because casting null to ReadableArray yields null,
                // which the setter accepts.
                mViewManager.setFontVariant(view, (ReadableArray) value);
                break;
            case "fontWeight":
                mViewManager.setFontWeight(view, value == null ? null : (String) value);
                break;
            case "includeFontPadding":
                mViewManager.setIncludeFontPadding(view, value == null ? true : (boolean) value);
                break;
            case "inputType":
                mViewManager.setInputType(view, value == null ? 0 : ((Double) value).intValue());
                break;
            case "keyboardType":
                mViewManager.setKeyboardType(view, value == null ? null : (String) value);
                break;
            case "letterSpacing":
                mViewManager.setLetterSpacing(view, value == null ? 0f : ((Double) value).floatValue());
                break;
            case "maxLength":
                // An unset maxLength arrives as 0, boxed into the setter's Integer parameter.
                mViewManager.setMaxLength(view, value == null ? 0 : ((Double) value).intValue());
                break;
            case "placeholder":
                mViewManager.setPlaceHolder(view, value == null ? null : (String) value);
                break;
            case "placeholderTextColor":
                mViewManager.setPlaceHolderTextColor(view, value == null ? null : (String) value);
                break;
            case "returnKeyType":
                mViewManager.setReturnKeyType(view, value == null ? null : (String) value);
                break;
            case "selectTextOnFocus":
                mViewManager.setSelectTextOnFocus(view, value == null ? false : (boolean) value);
                break;
            case "textDecorationLine":
                mViewManager.setTextDecorationLine(view, value == null ? null : (String) value);
                break;
            case "textShadowColor":
                mViewManager.setTextShadowColor(view, ColorPropConverter.getColor(value, view.getContext()));
                break;
            case "textShadowOffset":
                mViewManager.setTextShadowOffset(view, (ReadableMap) value);
                break;
            case "textShadowRadius":
                // An unset textShadowRadius becomes 1, unlike the other float props, which fall
                // back to 0.
                mViewManager.setTextShadowRadius(view, value == null ? 1f : ((Double) value).floatValue());
                break;
            case "value":
                // The prop named value sets the field's text.
                mViewManager.setText(view, value == null ? null : (String) value);
                break;
            default:
                // The base delegate receives any name no case matches, so a prop whose name
                // differs from its case string by even one character is not handled here.
                super.setProperty(view, propName, value);
        }
    }
    /**
     * args is never read, and a command name other than the three below does nothing and raises no
     * error.
     */
    @Override
    public void receiveCommand(T view, String commandName, ReadableArray args) {
        switch (commandName) {
            case "blur":
                mViewManager.blur(view);
                break;
            case "clear":
                mViewManager.clear(view);
                break;
            case "focus":
                mViewManager.focus(view);
                break;
        }
    }
}
