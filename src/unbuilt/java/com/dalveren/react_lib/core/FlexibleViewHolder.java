package com.dalveren.react_lib.core;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * {@link androidx.recyclerview.widget.RecyclerView.ViewHolder} whose content view can be
 * wrapped into a {@link FrameLayout}.
 */
public abstract class FlexibleViewHolder extends RecyclerView.ViewHolder {

    /** The content view, set only when it is wrapped into a {@link FrameLayout}. */
    public View wrappedView;
    /** The position set by {@link #setPosition(int)}. */
    public int cachedPosition = -1;

    public FlexibleViewHolder(View view, eu.davidea.flexibleadapter.a adapter, boolean stickyHeader) {
        // When stickyHeader is set, a new FrameLayout becomes the item view and holds the content view.
        super((stickyHeader) ? new FrameLayout(view.getContext()) : view);

        if (stickyHeader) {
            // The wrapper gets layout params from the layout manager reached through the adapter,
            // built from the content view's own params. It then sizes the way the content would.
            this.itemView.setLayoutParams(adapter.ـ().getLayoutManager().generateLayoutParams(view.getLayoutParams()));
            ((FrameLayout) itemView).addView(view);
            wrappedView = view;
        }
    }

    /**
     * Returns the adapter position, or the cached position when the adapter
     * position is NO_POSITION (-1).
     *
     * @return the adapter position
     */
    public int getSafePosition() {
        int position = getAdapterPosition();
        // Returns -1 when the adapter position is unknown and setPosition was never called.
        return position == RecyclerView.NO_POSITION ? cachedPosition : position;
    }


    /**
     * Returns the content view: the {@link #wrappedView}, if it is not null, otherwise
     * the {@link #itemView}.
     *
     * @return the content {@link View}
     */
    public View getContentView() {
        return wrappedView == null ? itemView : wrappedView;
    }

    /**
     * Sets the position returned by {@link #getSafePosition()} when the adapter position is unavailable.
     */
    public void setPosition(int position) {
        cachedPosition = position;
    }

}
