/*
 * Routes React Native prop updates and commands for a list view to typed methods on its manager,
 * which must implement both the base view-manager interface and RecyclerViewManager. Props not
 * named here fall through to the base delegate.
 */
package com.dalveren.react_lib.core;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.BaseViewManagerDelegate;
import com.facebook.react.uimanager.BaseViewManagerInterface;

public class RecyclerViewManagerDelegate2<T extends View, U extends BaseViewManagerInterface<T> & RecyclerViewManager<T>> extends BaseViewManagerDelegate<T, U> {
    public RecyclerViewManagerDelegate2(U viewManager) {
        super(viewManager);
    }

    @Override
    public void setProperty(T view, String propName, @Nullable Object value) {
        switch (propName) {
            case "nestedScrollingEnabled":
                // A null value means the prop was cleared from JS; boolean props then reset to
                // false, except the two scroll-indicator props, which reset to true.
                mViewManager.setNestedScrollingEnabled(view, value == null ? false : (boolean) value);
                break;
            case "dataSource":
                mViewManager.setDataSource(view, (ReadableMap) value);
                break;
            case "isInnerRecyclerView":
                mViewManager.setIsInnerRecyclerView(view, value == null ? false : (boolean) value);
                break;
            case "showsHorizontalScrollIndicator":
                mViewManager.setShowsHorizontalScrollIndicator(view, value == null ? true : (boolean) value);
                break;
            case "showsVerticalScrollIndicator":
                mViewManager.setShowsVerticalScrollIndicator(view, value == null ? true : (boolean) value);
                break;
            case "enableVisibilityEvents":
                mViewManager.setEnableVisibilityEvents(view, value == null ? false : (boolean) value);
                break;
            default:
                super.setProperty(view, propName, value);
        }
    }

    @Override
    public void receiveCommand(T view, String commandName, ReadableArray args) {
        // Commands read positional arguments; for example, scrollToRowWithOffset with [12, 40.5,
        // true] calls the manager with row 12, offset 40.5 and true. Unknown command names are
        // ignored, since there is no default branch.
        switch (commandName) {
            case "scrollToRow":
                mViewManager.scrollToRow(view, args.getInt(0), args.getBoolean(1));
                break;
            case "scrollToRowWithOffset":
                mViewManager.scrollToRowWithOffset(view, args.getInt(0), args.getDouble(1), args.getBoolean(2));
                break;
        }
    }
}
