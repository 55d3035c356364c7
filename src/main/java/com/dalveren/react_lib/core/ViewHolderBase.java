/*
 * Abstract holder whose subclasses must return a non-null view and view group.
 */
package com.dalveren.react_lib.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public abstract class ViewHolderBase {

  @NonNull
  public abstract View getView();

  @NonNull
  public abstract ViewGroup getViewGroup();
}
