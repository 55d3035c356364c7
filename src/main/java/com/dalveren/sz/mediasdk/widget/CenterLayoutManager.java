/*
 * Makes RecyclerView smooth scrolls end with the target item centered in the list, not merely
 * brought into view. smoothScrollToPosition builds a new CenterSmoothScroller for each request.
 * That scroller's offset math centers the view inside the parent box, and its speed setting sets
 * how fast it travels.
 */
package com.dalveren.sz.mediasdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CenterLayoutManager extends LinearLayoutManager {

  public CenterLayoutManager(Context context) {
    super(context);
  }

  public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
    super(context, orientation, reverseLayout);
  }

  public CenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
      int position) {
    RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(
        recyclerView.getContext());
    smoothScroller.setTargetPosition(position);
    startSmoothScroll(smoothScroller);
  }

  public static class CenterSmoothScroller extends LinearSmoothScroller {

    public CenterSmoothScroller(Context context) {
      super(context);
    }

    // Aligns the center of the target view with the center of the parent.
    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd,
        int snapPreference) {
      // Returns the box center minus the view center, and the scroll moves the view by that gap.
      // For example, box 0..1000 and view 100..300 give 500 - 200 = 300. snapPreference is
      // ignored.
      return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
      // Milliseconds per pixel scale inversely with density. At 400 dpi this is 0.25 ms, so a
      // given physical distance takes about the same time on any screen.
      return 100f / displayMetrics.densityDpi;
    }

  }
}
