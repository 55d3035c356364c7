/*
 * FlexibleViewHolder that ties click gestures to selection state held in SelectionHelper, keyed by
 * adapter position. A click on a selectable item toggles it when selected, or activates it when
 * not yet active; a long click toggles selection. Subclasses can turn off either gesture with
 * isClickEnabled or isLongClickEnabled and must call super in the CallSuper hooks.
 */
package com.dalveren.react_lib.core;

import android.view.View;

import androidx.annotation.CallSuper;

import eu.davidea.flexibleadapter.FlexibleAdapter;

public abstract class SelectableViewHolder extends FlexibleViewHolder {
  public SelectableViewHolder(View view, FlexibleAdapter flexibleAdapter) {
    super(view, flexibleAdapter);
  }

  public SelectableViewHolder(View view, FlexibleAdapter flexibleAdapter, boolean stickyHeader) {
    super(view, flexibleAdapter, stickyHeader);
  }

  @Override
  public void onClick(View view) {
    // Selection handling runs before super.onClick, so the base handler sees the updated state.
    if (SelectionHelper.isSelectable(this.getFlexibleAdapterPosition()) && this.isClickEnabled()) {
      this.onItemClick();
    }

    super.onClick(view);
  }

  @Override
  public boolean onLongClick(View view) {
    int position = this.getFlexibleAdapterPosition();
    if (SelectionHelper.isSelectable(position) && this.isLongClickEnabled()) {
      this.onSelect(position);
    }

    return super.onLongClick(view);
  }

  @Override
  public void onItemStateChange(int position, int payloads) {
    // When the item is selected, a state change toggles it through onSelect before the base class
    // handles it.
    if (SelectionHelper.isSelected(this.getFlexibleAdapterPosition())) {
      this.onSelect(position);
    }

    super.onItemStateChange(position, payloads);
  }

  @CallSuper
  public void onItemClick() {
    int position = this.getFlexibleAdapterPosition();
    // A selected item is deselected; an unselected, inactive item is activated; an unselected item
    // that is already active is left unchanged.
    if (SelectionHelper.isSelected(position)) {
      this.onSelect(position);
    } else if (!SelectionHelper.isActivated(position)) {
      this.onActivate(position);
    }

  }

  @CallSuper
  public void onSelect(int position) {
    SelectionHelper.toggleSelection(position);
  }

  @CallSuper
  public void onActivate(int position) {
    SelectionHelper.activate(position);
  }

  public boolean isLongClickEnabled() {
    return true;
  }

  public boolean isClickEnabled() {
    return true;
  }
}
