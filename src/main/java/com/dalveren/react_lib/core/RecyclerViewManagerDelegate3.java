/*
 * Contract a React Native view manager implements for view type T. Each method receives the target
 * view plus one incoming value, such as a ReadableMap data source, a flag, or a row position with
 * an optional offset and animation flag.
 */
package com.dalveren.react_lib.core;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableMap;

public interface RecyclerViewManagerDelegate3<T extends View> {
  void setEnableVisibilityEvents(T view, boolean value);
  void setDataSource(T view, @Nullable ReadableMap value);
  void scrollToRow(T view, int position, boolean value);
  void scrollToRowWithOffset(T view, int row, double offset, boolean animated);
  void setIsInnerRecyclerView(T view, boolean value);
  void setShowsHorizontalScrollIndicator(T view, boolean value);
  void setNestedScrollingEnabled(T view, boolean value);
  void setShowsVerticalScrollIndicator(T view, boolean value);
}
