/*
 * Derives padding values for a text view by combining the view's current padding with a fixed
 * inset, and none of the methods change the view.
 */
package com.dalveren.react_lib.core;

import android.widget.TextView;

public class PaddingHelper {

  public TextView view;
  public int inset;

  public PaddingHelper(TextView view, int inset) {
    this.view = view;
    this.inset = inset;
  }

  public int getVerticalPadding(boolean hasSpans, boolean hasOneLine) {
    // On one line this is top plus bottom padding minus the inset, e.g. 8 + 8 - 4 = 12; otherwise
    // only the top padding.
    if (hasOneLine) {
      int verticalPadding = view.getPaddingTop()
          + view.getPaddingBottom() - inset;
      return verticalPadding;
    }
    return view.getPaddingTop();
  }

  public int getTopPadding(boolean hasSpans, boolean hasOneLine) {
    return hasSpans ? inset : view.getPaddingTop();
  }

  public int getInset(boolean hasSpans, boolean hasOneLine) {
    return inset;
  }

  public int getHorizontalPadding(boolean hasSpans, boolean hasOneLine) {
    return view.getPaddingLeft() + view.getPaddingRight() - inset;
  }
}
