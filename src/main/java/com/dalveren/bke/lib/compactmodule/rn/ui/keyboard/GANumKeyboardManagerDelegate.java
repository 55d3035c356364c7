/*
 * Routes React Native property updates for a numeric keyboard view to typed setters on the view
 * manager. setProperty matches the prop name and converts the raw bridge value to the setter's
 * type, using false, 0 or null when the value is null. Any name it does not recognize goes to the
 * base delegate.
 */
package com.dalveren.bke.lib.compactmodule.rn.ui.keyboard;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.BaseViewManagerDelegate;
import com.facebook.react.uimanager.BaseViewManagerInterface;

public class GANumKeyboardManagerDelegate<T extends View, U extends
        BaseViewManagerInterface<T> & GANumKeyboardManagerInterface<T>>
        extends BaseViewManagerDelegate<T, U> {
    public GANumKeyboardManagerDelegate(U viewManager) {
        super(viewManager);
    }
    @Override
    public void setProperty(T view, String propName, @Nullable Object value) {
        switch (propName) {
            case "confirmKeyEnable":
                mViewManager.setConfirmKeyEnable(view, value == null ? false : (boolean) value);
                break;
            case "confirmKeyTextType":
                // Numbers arrive from JS as Double and intValue truncates them, so 2.9 becomes 2
                // and -1.5 becomes -1.
                mViewManager.setConfirmKeyTextType(view, value == null ? 0 : ((Double) value).intValue());
                break;
            case "endKeyText":
                mViewManager.setEndKeyText(view, value == null ? null : (String) value);
                break;
            case "type":
                mViewManager.setType(view, value == null ? 0 : ((Double) value).intValue());
                break;
            case "confirmKeyText":
                mViewManager.setConfirmKeyText(view, value == null ? null : (String) value);
                break;
            case "visible":
                // Unlike the other cases, there is no default here, so a null value reaches the
                // setter as a null map.
                mViewManager.setVisible(view, (ReadableMap) value);
                break;
            case "autoHide":
                mViewManager.setAutoHide(view, value == null ? false : (boolean) value);
                break;
            default:
                super.setProperty(view, propName, value);
        }
    }
}
