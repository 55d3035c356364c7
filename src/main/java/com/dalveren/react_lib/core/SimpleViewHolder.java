/*
 * RecyclerView view holder that caches child views by id and offers chainable setters for common
 * view properties. Each setter looks the view up through findView, does nothing when the id is not
 * found in the item layout, and returns the holder, so calls chain as in holder.setText(a,
 * t).setViewVisibility(b, v).
 */
package com.dalveren.react_lib.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

public class SimpleViewHolder extends RecyclerView.ViewHolder {
  public SparseArrayCompat<View> views;

  public SimpleViewHolder(View itemView) {
    super(itemView);
    this.views = new SparseArrayCompat();
  }

  /**
   * Checks the cache first and falls back to findViewById, storing the result; a missing id stores
   * null, so a later call with the same id searches the item view again.
   */
  public <V extends View> V findView(@IdRes int id) {
    View view = this.views.get(id);
    if (view == null) {
      view = this.itemView.findViewById(id);
      this.views.put(id, view);
    }

    // Unchecked cast: the caller's target type must match the real view, or a ClassCastException
    // occurs where the result is assigned.
    return (V) view;
  }

  public SimpleViewHolder setViewEnabled(@IdRes int id, boolean enabled) {
    View view = this.findView(id);
    if (view == null) {
      return this;
    } else {
      view.setEnabled(enabled);
      return this;
    }
  }

  public SimpleViewHolder setViewSelected(@IdRes int id, boolean selected) {
    View view = this.findView(id);
    if (view == null) {
      return this;
    } else {
      view.setSelected(selected);
      return this;
    }
  }

  public SimpleViewHolder setText(@IdRes int id, CharSequence text) {
    // The cast requires the id to name a TextView; any other view type throws ClassCastException,
    // and setImageResource requires an ImageView in the same way.
    TextView view = (TextView) this.findView(id);
    if (view == null) {
      return this;
    } else {
      view.setText(text);
      return this;
    }
  }

  public SimpleViewHolder setTextColorRes(@IdRes int id, @ColorRes int res) {
    TextView view = (TextView) this.findView(id);
    if (view == null) {
      return this;
    } else {
      // The colour resource is resolved through the view's own Resources before it is applied.
      view.setTextColor(view.getResources().getColor(res));
      return this;
    }
  }

  public SimpleViewHolder setViewVisibility(@IdRes int id, int visibility) {
    View view = this.findView(id);
    if (view == null) {
      return this;
    } else {
      view.setVisibility(visibility);
      return this;
    }
  }

  public SimpleViewHolder setImageResource(@IdRes int id, @DrawableRes int res) {
    ImageView view = (ImageView) this.findView(id);
    if (view == null) {
      return this;
    } else {
      view.setImageResource(res);
      return this;
    }
  }

  public SimpleViewHolder setOnClickListener(@IdRes int id, View.OnClickListener l) {
    View view = this.findView(id);
    if (view == null) {
      return this;
    } else {
      view.setOnClickListener(l);
      return this;
    }
  }
}
