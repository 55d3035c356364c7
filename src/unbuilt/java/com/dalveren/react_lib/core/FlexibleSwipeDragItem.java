/*
 * Contract for an item that FlexibleAdapter shows in a RecyclerView, with paired getters and
 * setters for its draggable, swipeable, enabled, pinned and hidden flags.
 */
package com.dalveren.react_lib.core;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

public interface FlexibleSwipeDragItem<VH extends RecyclerView.ViewHolder> {
    boolean isDraggable();

    boolean isEnabled();

    void setDraggable(boolean draggable);

    void setEnabled(boolean enabled);

    void setPinned(boolean pinned);

    boolean isPinned();

    boolean isHidden();

    void setHidden(boolean hidden);

    @LayoutRes
    int getLayoutId();

    boolean isSwipeable();

    /**
     * Payloads are the partial-change objects RecyclerView passes with a notify call, and an empty
     * list means the whole item is rebound.
     */
    void bindViewHolder(FlexibleAdapter adapter, VH holder, int position, List payloads);

    VH createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent);

    void setSwipeable(boolean swipeable);
}
