/*
 * Contract for an adapter item that exposes a typed, settable model on top of the swipe-and-drag
 * item behaviour it extends.
 */
package com.dalveren.react_lib.core;

import androidx.recyclerview.widget.RecyclerView;

public interface SelectableItemAdapter<VH extends RecyclerView.ViewHolder, T extends SelectableItem> extends FlexibleSwipeDragItem<VH> {

    T getModel();

    void setModel(T model);
}
