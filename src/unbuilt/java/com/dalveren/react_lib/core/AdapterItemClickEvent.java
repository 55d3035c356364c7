/*
 * An immutable record of one item click in an AdapterView: the view group, the clicked child view,
 * its position and its row id. AutoValue generates the implementing class that create
 * instantiates, with value-based equals and hashCode.
 */
package com.dalveren.react_lib.core;

import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class AdapterItemClickEvent {
  @CheckResult
  @NonNull
  public static AdapterItemClickEvent create(
      @NonNull AdapterView<?> adapterView, @NonNull View clickedView, int position, long id) {
    return new AutoValueAdapterItemClickEvent(adapterView, clickedView, position, id);
  }

  @NonNull
  public abstract AdapterView<?> getAdapterView();

  @NonNull
  public abstract View getView();

  public abstract int getPosition();

  public abstract long getItemId();
}
