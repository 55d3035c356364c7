/*
 * Header item base whose instances start hidden and not selectable.
 */
package com.dalveren.react_lib.core;

public abstract class BaseRecyclerAdapter<VH extends ItemViewHolder> extends FlexibleItem<VH> implements HeaderItem<VH> {
  public BaseRecyclerAdapter() {
    setHidden(true);
    setSelectable(false);
  }
}
