/*
 * Converts prop updates arriving from React Native into typed calls on a view manager that
 * implements GANumKeyboardManagerInterface. setProperty switches on the prop name and converts the
 * raw value. Any name it does not know goes to the base delegate, so shared view props still work.
 */
package com.dalveren.bke.lib.compactmodule.rn.origin.ui.keyboard;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.BaseViewManagerDelegate;
import com.facebook.react.uimanager.BaseViewManagerInterface;

public class GANumKeyboardManagerDelegate<T extends View, U extends BaseViewManagerInterface<T> & GANumKeyboardManagerInterface<T>> extends BaseViewManagerDelegate<T, U> {
    public GANumKeyboardManagerDelegate(U viewManager) {
        super(viewManager);
    }

    @Override
    public void setProperty(T view, String propertyName, @Nullable Object value) {
        switch (propertyName) {
            case "type":
                // JS numbers arrive as Double, so the value is cast and then truncated: 2.0
                // becomes 2, and a cleared prop (null) becomes 0.
                mViewManager.setType(view, value == null ? 0 : ((Double) value).intValue());
                break;
            case "endKeyText":
                mViewManager.setEndKeyText(view, value == null ? null : (String) value);
                break;
            case "confirmKeyEnable":
                // A null boolean, as when the prop is removed, maps to false.
                mViewManager.setConfirmKeyEnable(view, value == null ? false : (boolean) value);
                break;
            case "confirmKeyText":
                mViewManager.setConfirmKeyText(view, value == null ? null : (String) value);
                break;
            case "confirmKeyTextType":
                mViewManager.setConfirmKeyTextType(view, value == null ? 0 : ((Double) value).intValue());
                break;
            case "autoHide":
                mViewManager.setAutoHide(view, value == null ? false : (boolean) value);
                break;
            case "visible":
                // No null default is applied here, so the manager receives null when the prop is
                // cleared.
                mViewManager.setVisible(view, (ReadableMap) value);
                break;
            // Unknown names are not dropped; the base delegate handles the common view props.
            default:
                super.setProperty(view, propertyName, value);
        }
    }
}
