/*
 * Declares the calls the PDF delegate makes: setParams for the "params" prop and clearFiles for
 * the command.
 */
package com.dalveren.bke.lib.compactmodule.rn.origin.ui.pdf;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableMap;

public interface GAPDFManagerInterface<T extends View> {
  void setParams(T view, @Nullable ReadableMap value);
  void clearFiles(T view);
}
