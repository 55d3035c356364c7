/*
 * Immutable event carrying the view it concerns, with equality based on that view.
 */
package com.dalveren.react_lib.core;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class ViewAttachedEvent extends ViewEvent {

  public final View view;

  public ViewAttachedEvent(View view) {
    // A null view fails at once with a NullPointerException whose message is "Null view".
    Objects.requireNonNull(view, "Null view");
    this.view = view;
  }

  @Override
  @NonNull
  public View getView() {
    return this.view;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else {
      // Matches any ViewEvent with an equal view, not only this class, so different event kinds
      // for one view compare equal.
      if (o instanceof ViewEvent) {
        ViewEvent that = (ViewEvent) o;
        return this.view.equals(that.getView());
      } else {
        return false;
      }
    }
  }

  @Override
  public int hashCode() {
    int h1 = 1 * 1000003;
    h1 ^= this.view.hashCode();
    return h1;
  }

  @Override
  public String toString() {
    return "ViewAttachAttachedEvent{view=" + this.view + "}";
  }
}
