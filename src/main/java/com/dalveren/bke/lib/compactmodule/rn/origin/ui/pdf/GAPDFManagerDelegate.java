/*
 * Routes React Native updates for the PDF view to a manager implementing GAPDFManagerInterface.
 * The "params" prop is passed through as a ReadableMap, and other props go to the base delegate.
 * receiveCommand dispatches commands by name.
 */
package com.dalveren.bke.lib.compactmodule.rn.origin.ui.pdf;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.BaseViewManagerDelegate;
import com.facebook.react.uimanager.BaseViewManagerInterface;

public class GAPDFManagerDelegate<T extends View, U extends BaseViewManagerInterface<T> & GAPDFManagerInterface<T>> extends BaseViewManagerDelegate<T, U> {
  public GAPDFManagerDelegate(U viewManager) {
    super(viewManager);
  }
  @Override
  public void setProperty(T view, String propertyName, @Nullable Object value) {
    switch (propertyName) {
      case "params":
        mViewManager.setParams(view, (ReadableMap) value);
        break;
      default:
        super.setProperty(view, propertyName, value);
    }
  }

  /**
   * Only "clearFiles" is handled; any other command name matches no case and does nothing, and
   * args are never read.
   */
  public void receiveCommand(T view, String commandName, ReadableArray args) {
    switch (commandName) {
      case "clearFiles":
        mViewManager.clearFiles(view);
        break;
    }
  }
}
