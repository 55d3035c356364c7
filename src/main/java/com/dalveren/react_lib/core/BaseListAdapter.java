/*
 * Base RecyclerView adapter that keeps an item list and pairs each change with a notify call. The
 * list starts empty, but the field is public. So the add and replace methods recreate it when it
 * is null, and the reads treat null as empty. Subclasses build the view holders, and the click
 * listener is only stored here.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter {
    public LayoutInflater inflater;
    public List<T> items;
    public Context context;
    public OnItemClickListener itemClickListener;

    public BaseListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();

    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void addAllAt(int pos, List<T> els) {
        if(els == null) {
            return;
        }
        if(items == null) {
            items = new ArrayList<>(els.size());
        }
        items.addAll(pos, els);
        // The range notify covers only the inserted block. pos must lie between 0 and the current
        // size, or addAll throws IndexOutOfBoundsException before any notify.
        notifyItemRangeInserted(pos, els.size());
    }

    public void addAll(List<T> els) {
        if(els == null) {
            return;
        }
        if(items == null) {
            items = new ArrayList<>(els.size());
        }
        items.addAll(els);
        // This is a full refresh rather than a range notify, so every visible row rebinds.
        notifyDataSetChanged();
    }

    public void addItem(T el) {
        if(items == null) {
            items = new ArrayList<>();
        }
        items.add(el);
        notifyDataSetChanged();
    }

    public void addItemAndNotify(T el) {
        if(items == null) {
            items = new ArrayList<>();
        }
        items.add(el);
        // After the add, the new item sits at size - 1. For example, a list growing from 3 to 4
        // items notifies index 3.
        notifyItemInserted(items.size() - 1);
    }

    public void clear() {
        // An empty or null list skips both the clear and the notify.
        if(items != null && items.size() > 0) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    public void replaceAll(List<T> els) {
        if(els == null) {
            return;
        }
        if(items == null) {
            items = new ArrayList<>(els.size());
        } else {
            items.clear();
        }
        items.addAll(els);
        notifyDataSetChanged();
    }

    public void setItemsSilently(List<T> els) {
        if(els == null) {
            return;
        }
        if(items == null) {
            items = new ArrayList<>(els.size());
        } else {
            items.clear();
        }
        // No notify here, so the caller must refresh the adapter before RecyclerView reads the new
        // contents.
        items.addAll(els);
    }


    public Object getItem(int pos) {
        // An index at or past the end returns null; a negative index still reaches get and throws.
        return items == null || items.size() <= pos ? null : items.get(pos);
    }

    public List<T> getItems() {
        return items == null ? new ArrayList<>() : items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos, Object item, View view);

    }
}
