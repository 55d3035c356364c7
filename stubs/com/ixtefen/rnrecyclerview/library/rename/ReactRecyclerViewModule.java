// Stand-in for the rn-recyclerview npm library's native module (no Maven artifact): keeps each list's layout manager by its React tag.
package com.ixtefen.rnrecyclerview.library.rename;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class ReactRecyclerViewModule extends ReactContextBaseJavaModule {
    private final SparseArray<LinearLayoutManager> layoutManagers = new SparseArray<>();

    public ReactRecyclerViewModule(ReactApplicationContext context) {
        super(context);
    }

    @NonNull
    @Override
    public String getName() {
        return "ReactRecyclerViewModule";
    }

    public void registerLayoutManager(int tag, LinearLayoutManager layoutManager) {
        layoutManagers.put(tag, layoutManager);
    }

    public void unregisterLayoutManager(int tag) {
        layoutManagers.remove(tag);
    }
}
