/*
 * Property delegate for a React Native view manager that handles the viewType prop itself and
 * hands every other prop name to the base delegate; the manager must also implement
 * ViewTypeManagerInterface.
 */
package com.dalveren.react_lib.core;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.uimanager.BaseViewManagerDelegate;
import com.facebook.react.uimanager.BaseViewManagerInterface;

public class ViewTypeDelegate2<T extends View, U extends BaseViewManagerInterface<T>
    & ViewTypeManagerInterface<T>>
  extends BaseViewManagerDelegate<T, U> {
  public ViewTypeDelegate2(U viewManager) {
    super(viewManager);
  }

  @Override
  public void setProperty(T view, String propName, @Nullable Object value) {
    switch (propName) {
      case "viewType":
        // A null prop value is passed on as null; a non-null value that is not a String throws
        // ClassCastException.
        mViewManager.setViewType(view, value == null ? null : (String) value);
        break;
      default:
        super.setProperty(view, propName, value);
    }
  }
}
