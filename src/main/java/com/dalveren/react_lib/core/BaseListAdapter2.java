/*
 * Generic RecyclerView adapter that inflates the same layout for every row, whatever the view
 * type, and leaves row binding to a subclass through bindItem. onBindViewHolder does three things
 * in order: it binds the row, wires a click that reports the item at the bound position, and fires
 * the load-more listener when a row near the end is bound. The mutation helpers change the list
 * first and then send the matching RecyclerView notifications, so edits should go through them
 * rather than through items directly.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntRange;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter2<T> extends RecyclerView.Adapter<SimpleViewHolder> {
    public Context context;
    public int layoutId;
    public List<T> items;
    public OnItemClickListener<T> onItemClickListener;

    /**
     * Number of trailing rows that trigger load-more; it stays 0 until setLoadMoreListener sets it
     * to at least 1.
     */
    public int threshold;
    public OnLoadMoreListener onLoadMoreListener;

    public BaseListAdapter2(Context context, @LayoutRes int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
        this.items = new ArrayList<>();
    }

    /**
     * A null list is replaced with a new ArrayList, while a non-null list is kept as given, so
     * later edits change the caller's list. layoutId is stored only when it is non-zero; otherwise
     * the field keeps its default of 0.
     */
    public BaseListAdapter2(Context context, @LayoutRes int layoutId, @Nullable List<T> items) {
        this.context = context;
        this.items = items == null ? new ArrayList<>() : items;
        if (layoutId != 0) {
            this.layoutId = layoutId;
        }
    }

    public abstract void bindItem(SimpleViewHolder holder, int position);

    @Override
    @NonNull
    public SimpleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new SimpleViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SimpleViewHolder holder, final int position) {
        bindItem(holder, position);
        if (onItemClickListener != null) {
            // The click handler is attached only if a listener is already registered, so rows
            // bound before setOnItemClickListener get no handler until they are bound again.
            holder.itemView.setOnClickListener(view -> onItemClick(position, view));
        }

        int itemCount = getItemCount();
        // Load-more fires only when the list is longer than threshold and the bound row is among
        // the last threshold rows. Example: with threshold 3 and 20 items, positions 17 to 19
        // fire, and a list of 3 or fewer items never fires. It fires on every bind in that range,
        // so the listener can run several times. While threshold is 0, position >= itemCount never
        // holds.
        if (itemCount > threshold && position >= itemCount - threshold) {
            triggerLoadMore();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<T> items) {
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    public void appendItem(@NonNull T item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    public void addItemAt(@IntRange(from = 0) int index, @NonNull T item) {
        items.add(index, item);
        notifyItemInserted(index);
        // Every row from index to the end has moved by one place, so the whole range is marked
        // changed and rebinds with its new position.
        notifyItemRangeChanged(index, this.items.size() - index);
        // Forces a full refresh when this insert left the list with exactly one item.
        notifyIfSize(1);
    }

    public void removeItem(int index) {
        items.remove(index);
        notifyItemRemoved(index);
        // Rows after the removed one shift up by one place, so the range from index to the new end
        // is marked changed.
        notifyItemRangeChanged(index, this.items.size() - index);
    }

    /**
     * Calls notifyDataSetChanged only when the list size equals size; a null list counts as size
     * 0.
     */
    public final void notifyIfSize(int size) {
        int realSize = items == null ? 0 : items.size();
        if (realSize == size) {
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void onItemClick(int position, View view) {
        onItemClickListener.onItemClick(view, items.get(position));
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View itemView, @NonNull T item);
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener, @IntRange(from = 1) int left) {
        this.onLoadMoreListener = loadMoreListener;
        // Values below 1 are raised to 1, so passing 0 or a negative number gives a threshold of
        // 1.
        this.threshold = left < 1 ? 1 : left;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public final void triggerLoadMore() {
        if (onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore();
        }
    }
}
