/*
 * Wraps every adapter given to this RecyclerView in one HeaderFooterAdapter, so header and footer
 * views can be added around the caller's items. Each constructor creates the wrapper after super
 * returns. After that, setAdapter and getAdapter work on the inner adapter, and setLayoutManager
 * swaps a plain GridLayoutManager for a HeaderViewGridLayoutManager so headers and footers fill a
 * whole row.
 */
package com.dalveren.sz.mediasdk.ui.view.headerrecycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.react_lib.core.HeaderFooterAdapter;

/**
 * Customized RecyclerView that can add headers and footers
 */
public class HeaderRecyclerView extends RecyclerView {

  /**
   * Installed as the real adapter by initHeaderAdapter and not reassigned afterwards; it is null
   * only while the super constructor runs.
   */
  public HeaderFooterAdapter headerAdapter;

  public HeaderRecyclerView(Context context) {
    super(context);
    initHeaderAdapter();
  }

  @Override
  public void setLayoutManager(LayoutManager layout) {
    // Example: a GridLayoutManager with 3 spans is replaced by a HeaderViewGridLayoutManager with
    // 3 spans that shares headerAdapter. An existing HeaderViewGridLayoutManager is passed on as
    // it is, so it is never wrapped twice.
    if (layout instanceof GridLayoutManager
        && !(layout instanceof HeaderViewGridLayoutManager)) {
      HeaderViewGridLayoutManager headerViewGridLayoutManager = new HeaderViewGridLayoutManager(
          getContext(), ((GridLayoutManager) layout).getSpanCount(), headerAdapter);
      super.setLayoutManager(headerViewGridLayoutManager);
    } else {
      super.setLayoutManager(layout);
    }
  }

  public HeaderRecyclerView(Context context,
      @Nullable AttributeSet attrs) {
    super(context, attrs);
    initHeaderAdapter();
  }

  public HeaderRecyclerView(Context context,
      @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initHeaderAdapter();
  }

  /**
   * Uses super.getAdapter because the getAdapter override dereferences headerAdapter, which is
   * still null at this point.
   */
  public final void initHeaderAdapter() {
    // create adapter
    Adapter superCls = super.getAdapter();
    Adapter adapter;

    adapter = new HeaderFooterAdapter(superCls);

    this.headerAdapter = (HeaderFooterAdapter) adapter;
    super.setAdapter(adapter);

    // a grid manager set during super construction was built before headerAdapter existed
    LayoutManager layout = super.getLayoutManager();
    if (layout instanceof HeaderViewGridLayoutManager) {
      super.setLayoutManager(new HeaderViewGridLayoutManager(
          getContext(), ((GridLayoutManager) layout).getSpanCount(), headerAdapter));
    }
  }

  @Override
  public Adapter getAdapter() {
    // Returns the caller's adapter, not the wrapper the RecyclerView actually uses.
    return headerAdapter.getInnerAdapter();
  }

  public int getFootersCount() {
    return headerAdapter.getFootersCount();
  }

  public int getHeadersCount() {
    return headerAdapter.getHeadersCount();
  }

  @Override
  public void setAdapter(Adapter adapter) {
    headerAdapter.setInnerAdapter(adapter);
  }

  public void addHeaderView(View view) {
    headerAdapter.addHeaderView(view);
  }

  public void addFooterView(View view) {
    headerAdapter.addFooterView(view);
  }

  public boolean removeHeaderView(View view) {
    return headerAdapter.removeHeaderView(view);
  }

  public boolean removeFooterView(View view) {
    return headerAdapter.removeFooterView(view);
  }

}
