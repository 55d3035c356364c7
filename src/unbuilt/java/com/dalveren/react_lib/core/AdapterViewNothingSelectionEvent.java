/*
 * Describes an adapter view reporting that nothing is selected. The event is an immutable value
 * holding one non-null view, and equality and hashing are based on that view alone.
 */
package com.dalveren.react_lib.core;

import android.widget.AdapterView;

import androidx.annotation.NonNull;

public final class AdapterViewNothingSelectionEvent extends BaseSelectionEvent {
  public final AdapterView<?> view;

  public AdapterViewNothingSelectionEvent(AdapterView<?> view) {
    // Rejecting null here lets equals, hashCode and getView use the view without null checks.
    if (view == null) {
      throw new NullPointerException("Null view");
    }
    this.view = view;
  }

  @NonNull
  @Override
  public AdapterView<?> getView() {
    return this.view;
  }

  @Override
  public String toString() {
    return "AdapterViewNothingSelectionEvent{view=" + view + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Only another AdapterViewNothingSelectionEvent with an equal view compares equal. hashCode
    // uses only the view, so the two stay consistent.
    if (o instanceof AdapterViewNothingSelectionEvent) {
      AdapterViewNothingSelectionEvent that = (AdapterViewNothingSelectionEvent) o;
      return this.view.equals(that.getView());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash is 1 multiplied by 1000003, then XORed with the view's hash. Equal views therefore
    // always give equal event hashes.
    int h1 = 1;
    h1 *= 1000003;
    h1 ^= this.view.hashCode();
    return h1;
  }
}
