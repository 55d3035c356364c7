/*
 * Keeps the expanded flag and an expanded-component id hint for a view that implements
 * ExpandableWidget. When the state changes, it tells an enclosing CoordinatorLayout so that views
 * depending on this one are updated. saveState and restoreState carry both values through a Bundle
 * using the same two keys.
 */
package com.dalveren.react_lib.core;

import com.google.android.material.expandable.ExpandableWidget;
import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class ExpandableStateHelper {

  @NonNull public final View view;
  public boolean expanded = false;
  @IdRes public int expandedComponentIdHint = 0;

  public ExpandableStateHelper(ExpandableWidget behavior) {
    // The widget passed in must itself be a View, otherwise this cast throws ClassCastException.
    this.view = (View) behavior;
  }

  /** Sets the expanded state of the widget and notifies the parent if it changed. */
  public boolean setExpanded(boolean expanded) {
    // Only a real change notifies the parent and returns true, so repeated calls with the same
    // value cause no extra dispatch.
    if (this.expanded != expanded) {
      this.expanded = expanded;
      notifyParentChanged();
      return true;
    }

    // No state changed.
    return false;
  }

  public final void notifyParentChanged() {
    ViewParent parent = view.getParent();
    // A parent that is not a CoordinatorLayout, or no parent at all, gets no notification.
    if (parent instanceof CoordinatorLayout) {
      ((CoordinatorLayout) parent).dispatchDependentViewsChanged(view);
    }
  }

  public void restoreState(@NonNull Bundle bundle) {
    // Missing keys fall back to collapsed and an id hint of 0.
    expanded = bundle.getBoolean("expanded", false);
    expandedComponentIdHint = bundle.getInt("expandedComponentIdHint", 0);
    // Only a restored expanded state notifies the parent; restoring a collapsed state changes the
    // fields silently.
    if (expanded) {
      notifyParentChanged();
    }
  }

  @NonNull
  public Bundle saveState() {
    Bundle bundle = new Bundle();
    // These keys must match the ones read in restoreState, or the restored values fall back to
    // their defaults.
    bundle.putBoolean("expanded", expanded);
    bundle.putInt("expandedComponentIdHint", expandedComponentIdHint);
    return bundle;
  }

  public void setExpandedComponentIdHint(@IdRes int id) {
    this.expandedComponentIdHint = id;
  }

  @IdRes
  public int getExpandedComponentIdHint() {
    return expandedComponentIdHint;
  }

  public boolean isExpanded() {
    return expanded;
  }
}
