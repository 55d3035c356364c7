package com.dalveren.react_lib.core;

import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

/**
 * AutoValue generates the concrete subclass with equals, hashCode and toString built from the
 * abstract getters.
 */
@AutoValue public abstract class AdapterItemClickEvent2 extends AdapterViewHolder {
  /** The view within the adapter view that was clicked. */
  @NonNull
  public abstract View getView();

  /** The position of the view within the adapter. */
  public abstract int getPosition();

  /** The row id of the item that was clicked. */
  public abstract long getId();

  /**
   * The return type is the base class, so callers must cast to reach getView, getPosition or
   * getId.
   */
  @CheckResult
  @NonNull
  public static AdapterViewHolder create(
      @NonNull AdapterView<?> view, @NonNull View clickedView, int position, long id) {
    return new AutoValue_AdapterItemClickEvent2(view, clickedView, position, id);
  }
}
