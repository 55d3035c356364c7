/*
 * Immutable value object for one rating change of a RatingBar: the view, the new rating and
 * whether the user caused it.
 */
package com.dalveren.react_lib.core;

import android.widget.RatingBar;

import androidx.annotation.NonNull;

/**
 * A rating change of a {@link RatingBar}.
 */
public final class RatingBarChangeEvent extends RatingChangeEvent {
  public final RatingBar view;
  public final float rating;
  public final boolean fromUser;

  public RatingBarChangeEvent(RatingBar view, float rating, boolean fromUser) {
    // Rejecting a null view here lets equals, hashCode and getView use it without checks.
    if (view == null) {
      throw new NullPointerException("Null view");
    }
    this.view = view;
    this.rating = rating;
    this.fromUser = fromUser;
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any RatingChangeEvent through its getters, not only this class, so another subclass
    // with the same view, rating and fromUser is equal; floatToIntBits makes NaN equal NaN but 0.0
    // differ from -0.0.
    if (o instanceof RatingChangeEvent) {
      RatingChangeEvent that = (RatingChangeEvent) o;
      return (this.view.equals(that.getView()))
          && (Float.floatToIntBits(this.rating) ==
          Float.floatToIntBits(that.getRating()))
          && (this.fromUser == that.isFromUser());
    }
    return false;
  }

  @Override public int hashCode() {
    // Mixes the fields with multiplier 1000003 and uses 1231 and 1237 for true and false, the
    // values Boolean.hashCode returns.
    int h = 1;
    h *= 1000003;
    h ^= this.view.hashCode();
    h *= 1000003;
    h ^= Float.floatToIntBits(this.rating);
    h *= 1000003;
    h ^= this.fromUser ? 1231 : 1237;
    return h;
  }

  @Override public String toString() {
    return "RatingBarChangeEvent{"
        + "view=" + view + ", "
        + "rating=" + rating + ", "
        + "fromUser=" + fromUser
        + "}";
  }

  @NonNull @Override public RatingBar getView() {
    return view;
  }

  @Override public float getRating() {
    return rating;
  }

  @Override public boolean isFromUser() {
    return fromUser;
  }
}
