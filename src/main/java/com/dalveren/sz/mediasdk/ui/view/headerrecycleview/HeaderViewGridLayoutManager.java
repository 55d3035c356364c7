/*
 * Grid layout manager whose span lookup gives header and footer rows the full span count. Every
 * other item gets getItemSpanSize of its index counted from the first item after the headers. Each
 * constructor stores the HeaderFooterAdapter first and then installs the lookup, which reads that
 * adapter on every call.
 */
package com.dalveren.sz.mediasdk.ui.view.headerrecycleview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dalveren.react_lib.core.HeaderFooterAdapter;

/**
 * Customized grid layout manager that supports headers and footers.
 */
public class HeaderViewGridLayoutManager extends GridLayoutManager {

  public HeaderFooterAdapter headerAdapter;

  public HeaderViewGridLayoutManager(Context context, int spanCount,
      HeaderFooterAdapter headerRecyclerView) {
    super(context, spanCount);
    this.headerAdapter = headerRecyclerView;
    initSpanSizeLookup();
  }

  public HeaderViewGridLayoutManager(Context context, AttributeSet attrs,
      int defStyleAttr, int defStyleRes, HeaderFooterAdapter headerRecyclerView) {
    super(context, attrs, defStyleAttr, defStyleRes);
    this.headerAdapter = headerRecyclerView;
    initSpanSizeLookup();
  }

  public HeaderViewGridLayoutManager(Context context,
      int spanCount, int orientation, boolean reverseLayout, HeaderFooterAdapter headerRecyclerView) {
    super(context, spanCount, orientation, reverseLayout);
    this.headerAdapter = headerRecyclerView;
    initSpanSizeLookup();
  }

  // the lookup installed in initSpanSizeLookup cannot be replaced
  @Override
  public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
  }


  /**
   * Span width for an item index among the inner items; it is 1 here, and subclasses may override
   * it.
   */
  public int getItemSpanSize(int position) {
    return 1;
  }

  public final void initSpanSizeLookup() {

    super.setSpanSizeLookup(new SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {

        if (headerAdapter != null) {

          // Example: with 2 headers and 4 spans, positions 0 and 1 take all 4 spans, and position
          // 2 asks getItemSpanSize(0).
          if (headerAdapter.isHeaderPosition(position) || headerAdapter
              .isFooterPosition(position)) {
            return getSpanCount();
          }

          int spanPosition = position - headerAdapter.getHeadersCount();
          int spanCount = getItemSpanSize(spanPosition);
          return spanCount;
        } else {
          // Without a header adapter, each position takes one span.
          return 1;
        }

      }
    });
  }


}
