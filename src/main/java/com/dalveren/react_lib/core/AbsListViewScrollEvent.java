/*
 * Immutable value object for one AbsListView scroll callback, holding the list view, the first
 * visible position, the visible and total item counts, and the scroll state. AutoValue generates
 * the concrete subclass that create instantiates.
 */
package com.dalveren.react_lib.core;

import android.widget.AbsListView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

@AutoValue public abstract class AbsListViewScrollEvent {

  @CheckResult @NonNull public static AbsListViewScrollEvent create(AbsListView view,
      int firstVisibleItem, int visibleItemCount, int totalItemCount, int scrollState) {
    return new AbsListViewScrollEvent2(view, scrollState, firstVisibleItem, visibleItemCount,
        totalItemCount);
  }

  @NonNull public abstract AbsListView listView();

  public abstract int firstVisibleItem();

  public abstract int visibleItemCount();

  public abstract int totalItemCount();

  public abstract int scrollState();
}
