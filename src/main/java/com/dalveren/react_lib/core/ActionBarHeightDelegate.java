package com.dalveren.react_lib.core;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.uimanager.BaseViewManagerDelegate;
import com.facebook.react.uimanager.BaseViewManagerInterface;

public class ActionBarHeightDelegate<T extends View, U extends BaseViewManagerInterface<T> & ActionBarHeightSetter<T>> extends BaseViewManagerDelegate<T, U> {

  public ActionBarHeightDelegate(U viewManager) {
    super(viewManager);
  }

  @Override
  public void setProperty(T view, String propName, @Nullable Object value) {
    switch (propName) {
      case "actionBarHeight":
        // Numbers arrive as Double, and the fraction is truncated, e.g. 56.7 becomes 56. A null
        // value sets 0. A non-Double value throws ClassCastException.
        mViewManager.setActionBarHeight(view, value == null ? 0 : ((Double) value).intValue());
        break;
      default:
        // Every other prop goes to the base delegate.
        super.setProperty(view, propName, value);
    }
  }
}
