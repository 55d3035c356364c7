package com.dalveren.react_lib.core;

import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** The recycler list's item views as JS renders them, by view type; each is handed to one row holder and stays with it. */
public class ItemViewPool {
    private final SparseArray<List<View>> free = new SparseArray<>();

    private List<View> of(int viewType) {
        List<View> views = free.get(viewType);
        if (views == null) free.put(viewType, views = new ArrayList<>());
        return views;
    }

    public void putView(int viewType, View view) {
        if (!of(viewType).contains(view)) of(viewType).add(view);
    }

    /** A free view of the type, or null when JS has rendered none left. */
    public View createView(int viewType) {
        List<View> views = of(viewType);
        return views.isEmpty() ? null : views.remove(views.size() - 1);
    }

    /** A view that is bound again stays with its holder: it is no longer free. */
    public void recycleView(int viewType, View view) {
        of(viewType).remove(view);
    }

    public void clear() {
        free.clear();
    }
}
