/*
 * Applies prop updates from React Native to a pull-refresh view manager by matching the prop name
 * and calling the setter of the same meaning. A null boolean becomes false and a null title stays
 * null. Any other name goes to the base delegate, which handles the standard view props.
 */
package com.dalveren.bke.lib.compactmodule.rn.rename.ui.refresh;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.uimanager.BaseViewManagerDelegate;
import com.facebook.react.uimanager.BaseViewManagerInterface;

public class GAPullRefreshManagerDelegate<T extends View, U extends BaseViewManagerInterface<T> & GAPullRefreshManagerInterface<T>>
        extends BaseViewManagerDelegate<T, U> {
    public GAPullRefreshManagerDelegate(U viewManager) {
        super(viewManager);
    }
    @Override
    public void setProperty(T view, String propName, @Nullable Object value) {
        switch (propName) {
            case "useLottie":
                mViewManager.setUseLottie(view, value == null ? false : (boolean) value);
                break;
            case "refreshing":
                mViewManager.setRefreshing(view, value == null ? false : (boolean) value);
                break;
            case "title":
                mViewManager.setTitle(view, value == null ? null : (String) value);
                break;
            default:
                super.setProperty(view, propName, value);
        }
    }
}
