/*
 * Keeps a pinned header above a RecyclerView in step with scrolling. On each scroll it finds the
 * header row for the children lying above the top offset, binds that row into a view holder placed
 * in the StickyHeaderContainer, and shows or collapses the container. The adapter's getItemRowId
 * maps an item position to its header position. One view holder is created per view type and
 * cached, so switching between headers of the same type only rebinds. The listener is told
 * whenever the pinned position changes, with -1 and empty strings when nothing is pinned.
 */
package com.dalveren.react_lib.core;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtefen.rnrecyclerview.library.sticky.rename.StickyHeaderContainer;

import java.util.HashMap;

public class StickyHeaderScrollListener extends RecyclerView.OnScrollListener {
    public int lastStickyPosition = -1;
    public int stickyViewType = -1;
    public int maxStickyHeight = 200;
    public int stickyOffset = 0;
    public StickyHeaderContainer headerContainer;
    public final LinearLayoutManager layoutManager;
    public final ReactRecyclerAdapter adapter;
    public final StickyHeaderListener listener;
    public HashMap<Integer, ImageViewHolder> viewHolders;

    public StickyHeaderScrollListener(RecyclerView recyclerView, StickyHeaderContainer container, StickyHeaderListener listener, int headerVerticalOffset) {
        this.headerContainer = container;
        this.layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        this.adapter = (ReactRecyclerAdapter) recyclerView.getAdapter();
        this.listener = listener;
        this.viewHolders = new HashMap<>();
        this.stickyOffset = headerVerticalOffset;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        int currentSticky = -1;
        int aIndex = 0;
        View aView = recyclerView.getChildAt(aIndex);
        if (aView == null) {
            return;
        }
        int top = aView.getTop();
        // Steps through children from the top while their top edge lies above stickyOffset, and
        // the last one checked decides currentSticky. E.g. with offset 0, a first child at top -40
        // and a second at top 60, only the first child's header is chosen. If the first child is
        // already at or below the offset, currentSticky stays -1 and the header hides.
        while (top < stickyOffset) {
            currentSticky = getHeaderPosition(firstVisibleItem);
            firstVisibleItem++;
            aIndex++;
            if (aIndex >= recyclerView.getChildCount()) {
                break;
            }
            View itemView = recyclerView.getChildAt(aIndex);
            top = itemView.getTop();
        }

        // Skips rebinding when the header is unchanged during a real scroll; a dy of 0, as in a
        // layout pass, still rebinds.
        if (currentSticky == lastStickyPosition && dy != 0) {
          return;
        }
        // A header position past the adapter's end is treated as no header.
        if (currentSticky >= adapter.getItemCount())
            currentSticky = -1;
        if (currentSticky != lastStickyPosition && listener != null) {
            if (currentSticky == -1) {
                listener.onHeaderChanged(currentSticky, "", "");
            } else {
                ReactRecyclerData data = adapter.getItem(currentSticky);
                listener.onHeaderChanged(currentSticky, data.itemId, data.typeString);
            }
        }

        if (currentSticky == -1) {
            hideHeader();
        } else {
            int viewType = adapter.getItemViewType(currentSticky);
            // The container is rebuilt only when the view type changes, and each type's holder is
            // created once and kept in viewHolders.
            if (viewType != stickyViewType) {
                headerContainer.removeAllViews();
                stickyViewType = viewType;
                if (!viewHolders.containsKey(viewType)) {
                    RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(recyclerView, viewType);
                    View stickyView = holder.itemView;
                    headerContainer.addView(stickyView);
                    ((HashMap) viewHolders).put(viewType, holder);
                } else {
                    View stickyView = viewHolders.get(viewType).itemView;
                    headerContainer.addView(stickyView);
                }

            }
            // Rebinding on every pass keeps the pinned view's content matching the current header
            // row.
            adapter.onBindViewHolder(viewHolders.get(viewType), currentSticky);

            showHeader();
        }
        lastStickyPosition = currentSticky;
    }

    public final void hideHeader() {
        // Collapses the container to 2px and makes it invisible and non-interactive instead of
        // removing it, so its child view stays attached for the next showHeader.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 2);
        layoutParams.gravity = Gravity.TOP;
        headerContainer.setLayoutParams(layoutParams);
        headerContainer.setFocusable(false);
        headerContainer.setFocusableInTouchMode(false);
        headerContainer.setEnabled(false);
        headerContainer.setVisibility(View.INVISIBLE);
    }

    public final void showHeader() {
        // The height comes from the container's row height, so the header is shown at one row's
        // size.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, headerContainer.getRowHeight());
        layoutParams.gravity = Gravity.TOP;
        headerContainer.setLayoutParams(layoutParams);
        headerContainer.setFocusable(true);
        headerContainer.setFocusableInTouchMode(true);
        headerContainer.setEnabled(true);
        headerContainer.setVisibility(View.VISIBLE);
    }

    public final int getHeaderPosition(int childAdapterPosition) {
        return adapter.getItemRowId(childAdapterPosition);
    }
}
