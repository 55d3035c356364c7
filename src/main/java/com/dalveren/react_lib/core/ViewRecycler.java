/*
 * Recursively detaches a view tree: drawable callbacks are cleared, image drawables dropped, and
 * each group emptied after its children are processed.
 */
package com.dalveren.react_lib.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;

public class ViewRecycler {

  public static void recycleView(View v) {
    if (v == null) return;

    if (v.getBackground() != null) {
      // Clearing the callback stops the drawable from calling back into this view.
      v.getBackground().setCallback(null);
    }

    if (v instanceof ImageView) {
      ImageView imageView = (ImageView) v;
      if (imageView.getDrawable() != null) {
        imageView.getDrawable().setCallback(null);
        imageView.setImageDrawable(null);
      }
    } else if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        recycleView(((ViewGroup) v).getChildAt(i));
      }
      try {
        if (v instanceof AdapterView) {
          // AdapterView rejects removeAllViews, so its adapter is cleared instead;
          // ExpandableListView rejects a plain ListAdapter, so it returns early.
          if (v instanceof ExpandableListView) return;
          ((AdapterView) v).setAdapter(null);
        } else {
          ((ViewGroup) v).removeAllViews();
        }
      } catch(Exception e) {
        ExceptionLogger.log(e);
      }
    }
  }
}
