/*
 * Keeps a sticky header for a RecyclerView in step with scrolling. On each scroll it walks the
 * visible children whose top is above headerOffset, asks the adapter's getRowId for each, and
 * keeps the last result as the header row. It then tells the listener when that row changes, and
 * either hides the header container or fills it with a view holder of the row's type and binds the
 * row into it. One holder per view type is cached in holders, and currentPosition and currentType
 * persist between calls. The RecyclerView needs its LinearLayoutManager and ReactItemAdapter set
 * before this listener is built.
 */
package com.dalveren.react_lib.core;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtefen.rnrecyclerview.library.sticky.StickyHeaderContainer;

import java.util.HashMap;

public class StickyHeaderScrollListener2 extends
        RecyclerView.OnScrollListener {

    public StickyHeaderContainer headerContainer;
    /**
     * -1 means no header is shown; each scroll compares against it to spot a change of header row.
     */
    public int currentPosition = -1;
    /**
     * View type whose holder now sits in headerContainer; the starting -1 forces a view swap for
     * the first header.
     */
    public int currentType = -1;
    public int scrollThreshold = 200;
    /**
     * Pixel line near the list top; rows whose top lies above it count as having scrolled under
     * the header.
     */
    public int headerOffset = 0;
    public final StickyListener listener;
    public final LinearLayoutManager layoutManager;
    public final ReactItemAdapter adapter;
    /**
     * Created on first need for a view type and reused, so switching back to a type does not
     * create a holder again.
     */
    public HashMap<Integer, ImageClearViewHolder> holders;

    public StickyHeaderScrollListener2(
            RecyclerView recyclerView
            , StickyHeaderContainer headerContainer
            , StickyListener listener
            , int headerOffSet) {
        this.headerContainer = headerContainer;
        // Both casts throw ClassCastException if the list uses another layout manager or adapter
        // type.
        this.layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
        this.adapter = (ReactItemAdapter) recyclerView.getAdapter();
        this.listener = listener;
        this.holders = new HashMap<>();
        this.headerOffset = headerOffSet;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Find the first view visible in the RV viewport
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        View firstView = recyclerView.getChildAt(0);
        // An empty list has no child, so the header state is left unchanged.
        if (firstView == null) {
            return;
        }
        // The view top is somewhere above the screen viewpoit
        int position = -1;
        // Each step advances the child index and the adapter position together. E.g. with
        // headerOffset 0 and child tops -50, -10 and 30, the first two children are checked and
        // the position comes from the second.
        for (int  i = 0, top = firstView.getTop(); top < headerOffset; i++, top = recyclerView.getChildAt(i).getTop(), firstPosition ++) {
            position = findHeaderPosition(firstPosition);
            // Stopping at the last child keeps getChildAt from running past the end and returning
            // null.
            if (i + 1 >= recyclerView.getChildCount()) {
                break;
            }
        }

        // The same row during a real scroll needs no work; a call with dy 0 falls through, so the
        // header is rebound even when the row is unchanged.
        if (position == currentPosition && dy != 0) return;
        // Here we got the position
        if (position >= adapter.getItemCount()) {
            position = -1;
        }
        // The listener hears only changes; no header is reported as -1 with empty id and type
        // strings.
        if (position != currentPosition && listener != null) {
            if (position == -1) {
                listener.onHeaderChanged(position, "", "");
            }else {
                ReactRecyclerData obj = adapter.getItem(position);
                listener.onHeaderChanged(position, obj.itemId, obj.typeString);
            }
        }
        if (position == -1) {
            hideHeader();
        }else {
            // Regenerate the header view if necessary
            int type = adapter.getItemViewType(position);
            // Only a change of view type swaps the view in the container; the same type keeps the
            // holder already shown.
            if (type != currentType) {
                headerContainer.removeAllViews();
                currentType = type;
                if (!holders.containsKey(type)) {
                    RecyclerView.ViewHolder viewHolder = adapter.onCreateViewHolder(recyclerView, type);
                    headerContainer.addView(viewHolder.itemView);
                    holders.put(type, (ImageClearViewHolder)viewHolder);
                }else {
                    RecyclerView.ViewHolder viewHolder = holders.get(type);
                    headerContainer.addView(viewHolder.itemView);
                }
            }
            // Rebinds every time a header is shown, because the row can change while its type
            // stays the same.
            adapter.onBindViewHolder((ImageClearViewHolder)holders.get(type), position);
            showHeader();
        }
        // Stored last, so the next scroll compares against the row just shown, or -1.
        currentPosition = position;
    }

    /**
     * The container is kept in the layout: it shrinks to 2 px at the top and becomes invisible,
     * disabled and unfocusable.
     */
    public final void hideHeader() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2);
        params.gravity = Gravity.TOP;
        headerContainer.setLayoutParams(params);
        headerContainer.setFocusable(false);
        headerContainer.setFocusableInTouchMode(false);
        headerContainer.setEnabled(false);
        headerContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * Restores the container to the row height that headerContainer reports, and makes it visible,
     * enabled and focusable.
     */
    public final void showHeader() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerContainer.getRowHeight());
        params.gravity = Gravity.TOP;
        headerContainer.setLayoutParams(params);
        headerContainer.setFocusable(true);
        headerContainer.setFocusableInTouchMode(true);
        headerContainer.setEnabled(true);
        headerContainer.setVisibility(View.VISIBLE);
    }

    /**
     * The result is used as the adapter position of the header row for the given position, with -1
     * meaning none.
     */
    public final int findHeaderPosition(int currentPosition) {
        return adapter.getRowId(currentPosition);
    }
}
