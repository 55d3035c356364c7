/*
 * Routes a React Native view property to its manager: viewType goes to setViewType with null
 * passed through unchanged, and every other property name falls back to the base delegate.
 */
package com.dalveren.react_lib.core;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.uimanager.BaseViewManagerDelegate;
import com.facebook.react.uimanager.BaseViewManagerInterface;

public class ViewTypeDelegate<T extends View, U extends BaseViewManagerInterface<T> & ViewTypeManager<T>>
        extends BaseViewManagerDelegate<T, U> {

    public ViewTypeDelegate(U viewManager) {
        super(viewManager);
    }

    @Override
    public void setProperty(T view, String propName, @Nullable Object value) {
        switch (propName) {
            // A non-null value must be a String; any other type throws ClassCastException in the
            // cast below.
            case "viewType":
                ((ViewTypeManager) mViewManager).setViewType(view, value == null ?
                        null : (String) value);
                break;
            default:
                super.setProperty(view, propName, value);
        }
    }
}
