/*
 * An immutable event that wraps a non-null View; equality with any ViewEvent2, and the hash code,
 * depend only on the view.
 */
package com.dalveren.react_lib.core;

import android.view.View;

import androidx.annotation.NonNull;

public final class ViewAttachDetachedEventImpl extends ViewEvent2 {
  public final View view;

  public ViewAttachDetachedEventImpl(View view) {
    // Null is rejected at construction, so view(), equals and hashCode need no null checks.
    if (view == null) {
      throw new NullPointerException("Null view");
    } else {
      this.view = view;
    }
  }

  @Override
  @NonNull
  public View view() {
    return this.view;
  }

  @Override
  public String toString() {
    return "ViewAttachDetachedEvent{view=" + this.view + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else {
      if (o instanceof ViewEvent2) {
        ViewEvent2 that = (ViewEvent2)o;
        if (this.view.equals(that.view())) {
          return true;
        }
      }

      return false;
    }
  }

  @Override
  public int hashCode() {
    int hash = 1;
    // The result is (1 * 1000003) ^ view.hashCode().
    hash *= 1000003;
    hash ^= this.view.hashCode();
    return hash;
  }

}
