/*
 * RecyclerView adapter over a list of ReactRecyclerData rows. onCreateViewHolder asks the view
 * pool for a view of the row's type and wraps it in a ReactWrappableViewGroup that keeps a
 * reference to this adapter. Both bind paths end in rebindWithPayload. It hands the item view to
 * the pool's recycleView, clears images when the view last showed another row, and then binds the
 * row data.
 */
package com.dalveren.react_lib.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtefen.rnrecyclerview.library.recycler.rename.ReactWrappableViewGroup;
import com.ixtefen.rnrecyclerview.library.view.rename.ReactRecyclerItemView;

import java.util.ArrayList;
import java.util.List;

public class ReactRecyclerAdapter extends RecyclerView.Adapter<ImageViewHolder> {

    public final ItemViewPool viewFactory;
    public final ViewTypeResolver viewTypeResolver;
    public List<ReactRecyclerData> items;

    public ReactRecyclerAdapter(@NonNull ItemViewPool viewFactory, @NonNull ViewTypeResolver viewTypeResolver) {
        this.viewFactory = viewFactory;
        this.viewTypeResolver = viewTypeResolver;
        items = new ArrayList<>();
    }

    /**
     * Does nothing when the holder's content view is not a ReactRecyclerItemView.
     */
    public final void rebindWithPayload(@NonNull ImageViewHolder holder, int position, String payload) {
        View coreView = holder.contentView;
        if (coreView instanceof ReactRecyclerItemView) {
            ReactRecyclerItemView itemView =
                    (ReactRecyclerItemView) coreView;

            viewFactory.recycleView(itemView.getViewType(), itemView);

            // A view last bound to row 3 and now bound at row 7 takes this branch; a rebind at the
            // same row keeps its images.
            if (itemView.getInnerRowId() != position) {
                //Recycled / reused
                holder.loadClearImages();
            }
            itemView.bindItem(position, items.get(position));
        }
    }

    public int getItemRowId(int position) {
        // Out-of-range positions, including negatives, give -1 instead of throwing; in range it
        // returns the row's headerIndex, not the position.
        if (position < 0 || position >= items.size()) {
            return -1;
        }
        return items.get(position).headerIndex;
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Only the first payload is used, and it is cast to String, so a payload of another
            // type throws ClassCastException.
            rebindWithPayload(holder, position, (String) payloads.get(0));
        }
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = viewFactory.createView(viewType);
        ViewGroup viewGroup = new ReactWrappableViewGroup(parent.getContext(), this);
        viewGroup.addView(view);
        return new ImageViewHolder(viewGroup, view);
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
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        // A full bind passes the row's own state as the payload.
        rebindWithPayload(holder, position, items.get(position).state);
    }

    public void setItems(List<ReactRecyclerData> items) {
        // Replaces the list reference without notifying the RecyclerView, so the caller must issue
        // any notify call itself.
        this.items = items;
    }
}
