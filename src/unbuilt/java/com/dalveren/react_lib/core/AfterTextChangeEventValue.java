/*
 * Immutable value recording a text view together with its editable after a text change. It
 * requires a non-null view and allows a null editable.
 */
package com.dalveren.react_lib.core;

import android.text.Editable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AfterTextChangeEventValue extends TextViewAfterTextChangeEvent {
  public final TextView view;
  public final Editable editable;

  public AfterTextChangeEventValue(TextView view, @Nullable Editable editable) {
    if (view == null) {
      throw new NullPointerException("Null view");
    }
    this.view = view;
    this.editable = editable;
  }

  /**
   * Compares against any TextViewAfterTextChangeEvent through its getters, so an instance of a
   * different subclass with the same view and editable is equal.
   */
  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TextViewAfterTextChangeEvent) {
      TextViewAfterTextChangeEvent that = (TextViewAfterTextChangeEvent) o;
      return (view.equals(that.getView()))
           && (editable == null ? that.getEditable() == null : editable.equals(that.getEditable()));
    }
    return false;
  }

  /**
   * Computes ((1 * 1000003) ^ viewHash) * 1000003 ^ editableHash, with 0 for a null editable,
   * using the same fields as equals.
   */
  @Override public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= view.hashCode();
    h *= 1000003;
    h ^= (editable == null) ? 0 : editable.hashCode();
    return h;
  }

  @Override public String toString() {
    return "TextViewAfterTextChangeEvent{"
         + "view=" + view + ", "
         + "editable=" + editable
         + "}";
  }

  @Override
  @Nullable public Editable getEditable() {
    return editable;
  }

  @NonNull @Override
  public TextView getView() {
    return view;
  }

}
