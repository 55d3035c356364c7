/*
 * A RecyclerView adapter over a list of ReactRecyclerData. Each item's type selects a view from
 * viewPool, which is wrapped in a ReactWrappableViewGroup that also receives this adapter. Binding
 * always goes through bindWithPayload: it hands the item view to viewPool.recycle, clears image
 * views when the view last showed a different row, then rebinds the view to the item at that
 * position.
 */
package com.dalveren.react_lib.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtefen.rnrecyclerview.library.recycler.ReactWrappableViewGroup;
import com.ixtefen.rnrecyclerview.library.view.ReactRecyclerItemView;

import java.util.ArrayList;
import java.util.List;

public class ReactItemAdapter extends RecyclerView.Adapter<ImageClearViewHolder> {

    public final ViewFactory viewPool;
    public final ViewTypeResolver typeResolver;

    /**
     * Replaced as a whole by setItems, and getItemCount, getItemViewType and binding all read
     * whichever list is current.
     */
    public List<ReactRecyclerData> items;

    public ReactItemAdapter(ViewFactory viewPool, ViewTypeResolver typeResolver) {
        this.viewPool = viewPool;
        this.typeResolver = typeResolver;
        this.items = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(@NonNull ImageClearViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payload, a full bind uses the item's own state. Otherwise the first payload is
        // passed instead, and it must be a String or a ClassCastException follows.
        if(payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            bindWithPayload(holder, position, (String) payloads.get(0));
        }
    }

    @Override
    public ImageClearViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The raw view type is mapped through typeResolver before viewPool is asked for a view.
        int resolvedType = typeResolver.resolveType(viewType);

        View itemRoot = viewPool.create(resolvedType);
        ReactWrappableViewGroup wrappableViewGroup = new ReactWrappableViewGroup(parent.getContext(), this);
        wrappableViewGroup.addView(itemRoot);
        // The holder receives both the wrapper and the inner root, and bindWithPayload later reads
        // holder.rootView.
        ImageClearViewHolder viewHolder = new ImageClearViewHolder(wrappableViewGroup, itemRoot);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    public ReactRecyclerData getItem(int position) {
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageClearViewHolder holder, int position) {
        bindWithPayload(holder, position, items.get(position).state);
    }

    public void setItems(List<ReactRecyclerData> items) {
        // Stores the given list itself, and no change notification is sent from here.
        this.items = items;
    }

    public final void bindWithPayload(@NonNull ImageClearViewHolder holder, int position, String payload) {
        View root = holder.rootView;

        // Roots of any other type are left untouched.
        if (root instanceof ReactRecyclerItemView) {
            ReactRecyclerItemView reactItem = (ReactRecyclerItemView) root;
            viewPool.recycle(reactItem.getViewType(), reactItem);

            // Images are cleared only when the view last held a different row, so rebinding the
            // same row keeps them.
            if (reactItem.getInnerRowId() != position) {
                holder.clearImageViews();
            }
            // Rebind the view
            reactItem.ˋ(position, items.get(position));
        }
    }

    public int getRowId(int position) {
        // Positions outside 0 to size-1 return -1 instead of throwing. For example, position 5 in
        // a 5-item list returns -1.
        if (position < 0 || position >= items.size()) return -1;
        return items.get(position).headerIndex;
    }
}
