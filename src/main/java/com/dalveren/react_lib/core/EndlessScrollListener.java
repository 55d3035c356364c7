/*
 * Scroll listener for a RecyclerView that calls onLoadMore once scrolling settles with the last
 * item visible after a downward scroll. It also forwards every scroll state to onStateChanged.
 * onScrolled records the direction, and onScrollStateChanged reads it when the state changes.
 */
package com.dalveren.react_lib.core;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

  public abstract void onStateChanged(int newState);

  /**
   * Rewritten on every onScrolled call from the sign of dy, so a call with dy of 0 or an upward
   * scroll sets it back to false.
   */
  public boolean isScrollingDown = false;

  @Override
  public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);
    // The cast requires a LinearLayoutManager or a subclass of it; any other manager makes this
    // line throw ClassCastException.
    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

    if(layoutManager != null){
      if(newState == RecyclerView.SCROLL_STATE_IDLE){
        // For example, with 20 items and last visible position 19 after a downward drag, 19 == 20
        // - 1 and onLoadMore runs.
        if(layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1 && isScrollingDown){
          onLoadMore();
        }
      }
    }


    this.onStateChanged(newState);
  }

  @Override
  public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);

    isScrollingDown = dy > 0;

  }

  public abstract void onLoadMore();
}
