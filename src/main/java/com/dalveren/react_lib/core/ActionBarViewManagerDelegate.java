/*
 * Adds one custom prop to React Native's view-manager property dispatch: actionBarHeight goes to
 * the manager's setActionBarHeight, and every other prop goes to the base delegate.
 */
package com.dalveren.react_lib.core;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.uimanager.BaseViewManagerDelegate;
import com.facebook.react.uimanager.BaseViewManagerInterface;

public class ActionBarViewManagerDelegate<T extends View, U extends BaseViewManagerInterface<T> & ActionBarHeightSetter<T>> extends BaseViewManagerDelegate<T, U> {
    public ActionBarViewManagerDelegate(U viewManager) {
        super(viewManager);
    }

    @Override
    public void setProperty(T view, String propName, @Nullable Object value) {
        switch (propName) {
            case "actionBarHeight":
                ((ActionBarHeightSetter<T>) mViewManager).setActionBarHeight(view, value == null ? 0 : ((Double) value).intValue());
                break;
            default:
                super.setProperty(view, propName, value);
        }
    }
}
