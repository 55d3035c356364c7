/*
 * A BaseAdapter that keeps its data in a replaceable ItemSource and lets each ViewItem create,
 * refresh and bind its own view. getView reuses a recycled view when the item accepts it, and
 * otherwise recycles that view and creates a new one. Every path ends with bind. The context is
 * held weakly, and getView returns null once it is gone.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.lang.ref.WeakReference;

public class ViewItemAdapter<T extends ViewItem> extends BaseAdapter {
    public interface ItemSource<T> {
        int getCount();
        T getItem(int position);
        void add(T item);
        void remove(T item);
        void clear();
        int getViewTypeCount2();
    }

    /**
     * Held weakly so the adapter does not keep the Context alive.
     */
    public WeakReference<Context> contextRef;
    public ItemSource<T> source;

    public ViewItemAdapter(ItemSource<T> source, Context context) {
        this.contextRef = new WeakReference<>(context);
        this.source = source;
    }

    @Override
    public int getCount() {
        return source.getCount();
    }

    @Override
    public T getItem(int position) {
        return source.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return source.getItem(position).getViewType();
    }

    @Override
    public int getViewTypeCount() {
        // BaseAdapter requires every getItemViewType result to lie between 0 and this count minus
        // one.
        return source.getViewTypeCount2();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Returns null when the Context has been collected.
        if(contextRef.get() == null) return null;

        T item = source.getItem(position);

        View itemView = convertView;
        if(itemView == null) {
            itemView = item.createView(contextRef.get());
        } else if(item.canReuse(itemView)) {
            item.refresh(itemView);
        } else {
            // Cannot reuse, recycle this view
            recycleView(itemView);
            // create a new view
            itemView = item.createView(contextRef.get());
        }

        // Runs for new, refreshed and replacement views alike, after they are created or
        // refreshed.
        item.bind(itemView);
        return itemView;
    }

    public void recycleView(View recycleView) {
        // Hands the rejected view to ViewRecycler before a new view takes its place.
        ViewRecycler.recycleView(recycleView);
    }

    public void addItem(T item) {
        source.add(item);
    }

    public void removeItem(T item) {
        source.remove(item);
    }

    public void clearItems() {
        source.clear();
    }

    public ItemSource<T> getSource() {
        return this.source;
    }

    public void setSource(ItemSource<T> source) {
        // Replaces the data source, and no change notification is sent here.
        this.source = source;
    }
}
