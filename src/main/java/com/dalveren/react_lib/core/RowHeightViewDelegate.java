/*
 * Routes React Native view props to a view manager: the rowHeight prop goes to the manager's
 * setRowHeight, and every other prop falls through to the base delegate.
 */
package com.dalveren.react_lib.core;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.uimanager.BaseViewManagerDelegate;
import com.facebook.react.uimanager.BaseViewManagerInterface;

public class RowHeightViewDelegate<T extends View, U extends BaseViewManagerInterface<T> & RowHeightSetter<T>>
    extends BaseViewManagerDelegate<T, U> {
  public RowHeightViewDelegate(U viewManager) {
    super(viewManager);
  }

  @Override
  public void setProperty(T view, String propName, @Nullable Object value) {
    switch (propName) {
      case "rowHeight":
        // A null value becomes 0.0, and any other value is cast to Double, so it must arrive boxed
        // as a Double.
        mViewManager.setRowHeight(view, value == null ? (double) 0.f : (double) value);
        break;
      default:
        super.setProperty(view, propName, value);
    }
  }
}
