/*
 * Abstract holder whose subclasses must supply a non-null AdapterView.
 */
package com.dalveren.react_lib.core;

import android.widget.AdapterView;

import androidx.annotation.NonNull;

public abstract class AdapterViewHolder {

  @NonNull
  public abstract AdapterView<?> getAdapterView();
}
