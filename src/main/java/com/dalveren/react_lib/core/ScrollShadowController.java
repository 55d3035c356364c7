/*
 * Drives a MaterialShapeDrawable's interpolation from the position of a view inside a ScrollView,
 * so the shape eases between 0 and 1 as the view scrolls into or out of the visible area. A single
 * OnScrollChangedListener, which the caller adds to and removes from a ViewTreeObserver, calls
 * updateInterpolation on every scroll change; that method measures window positions and sets the
 * interpolation, invalidating the view when it changes.
 */
package com.dalveren.react_lib.core;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.google.android.material.shape.MaterialShapeDrawable;

public class ScrollShadowController {
  /**
   * Reused buffers for getLocationInWindow, so a scroll event allocates no arrays.
   */
  public final int[] parentLocation = new int[2];
  public final int[] childLocation = new int[2];
  public ScrollView scrollView;
  public MaterialShapeDrawable shapeDrawable;
  public View shapedView;

  public ScrollShadowController(
          View view, MaterialShapeDrawable shapeDrawable, ScrollView scrollView) {
    this.shapedView = view;
    this.shapeDrawable = shapeDrawable;
    this.scrollView = scrollView;
  }

  /**
   * One fixed instance, so removeScrollListener removes the same object addScrollListener
   * registered.
   */
  public final ViewTreeObserver.OnScrollChangedListener scrollListener =
          new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
              updateInterpolation();
            }
          };

  // Interpolates the shape by how far the view sticks out above or below the visible scroll area.
  public void updateInterpolation() {
    // With no scroll view set, updates do nothing until setScrollView supplies one.
    if (scrollView == null) {
      return;
    }

    if (scrollView.getChildCount() == 0) {
      throw new IllegalStateException(
              "Scroll bar must contain a child to calculate interpolation.");
    }

    scrollView.getLocationInWindow(parentLocation);
    scrollView.getChildAt(0).getLocationInWindow(childLocation);

    // The child's window y minus the scroll view's window y is the content offset, negative once
    // scrolled, so radius is the view's top relative to the visible top edge.
    int radius = shapedView.getTop() - parentLocation[1] + childLocation[1];
    int height = shapedView.getHeight();
    int scrollViewHeight = scrollView.getHeight();

    if (radius < 0) {
      // For example height 100 and radius -30 give 0.7; a radius of -100 or less clamps to 0.
      float topRadius = ((float) radius) / height + 1f;
      shapeDrawable.setInterpolation(
              Math.max(0f, Math.min(1f, topRadius)));

      shapedView.invalidate();
    } else {
      int bottomRadius = radius + height;

      if (bottomRadius > scrollViewHeight) {
        // For example scroll view height 500, radius 450 and height 100 give a bottom of 550,
        // overshooting by 50, so the interpolation is 0.5.
        float radiusToBottomRadius =
                1f - ((float) (bottomRadius - scrollViewHeight)) / height;

        shapeDrawable.setInterpolation(
                Math.max(0f, Math.min(1f, radiusToBottomRadius)));
        shapedView.invalidate();
      } else if (shapeDrawable.getInterpolation() != 1f) {
        shapeDrawable.setInterpolation(1f);
        shapedView.invalidate();
      }
    }
  }

  public void setScrollView(ScrollView scrollView) {
    this.scrollView = scrollView;
  }

  public void setShapeDrawable(MaterialShapeDrawable shapeDrawable) {
    this.shapeDrawable = shapeDrawable;
  }

  public void addScrollListener(@NonNull ViewTreeObserver observer) {
    observer.addOnScrollChangedListener(scrollListener);
  }

  public void removeScrollListener(@NonNull ViewTreeObserver observer) {
    observer.removeOnScrollChangedListener(scrollListener);
  }
}
