/*
 * Routes React Native view properties for a view manager: "rowHeight" goes to the manager's
 * setRowHeight, and every other prop goes to the base delegate.
 */
package com.dalveren.react_lib.core;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.uimanager.BaseViewManagerDelegate;
import com.facebook.react.uimanager.BaseViewManagerInterface;

public class RowHeightViewManagerDelegate<T extends android.view.View, U extends BaseViewManagerInterface<T> & RowHeightSetter<T>> extends
    BaseViewManagerDelegate<T, U> {


  public RowHeightViewManagerDelegate(U viewManager) {
    super(viewManager);
  }

  @Override
  public void setProperty(T view, String propName, @Nullable Object value) {
    switch (propName) {
      // A null value sets the height to 0.0. A non-null value must be a Double, or the unboxing
      // cast throws ClassCastException.
      case "rowHeight":
        ((RowHeightSetter<T>) mViewManager).setRowHeight(
            view,
            /* default= */ value == null ? 0.0 : (double) value);
        break;
      default:
        super.setProperty(view, propName, value);
    }
  }
}
