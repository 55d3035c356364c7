// Stand-in for the rn-recyclerview npm library's StickyRecyclerViewManager2 (no Maven artifact): a plain view group.
package com.ixtefen.rnrecyclerview.library.sticky2.rename;

import androidx.annotation.NonNull;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.views.view.ReactViewGroup;

public class StickyRecyclerViewManager2 extends ViewGroupManager<ReactViewGroup> {

    @NonNull
    @Override
    public String getName() {
        return "StickyRecyclerView2";
    }

    @NonNull
    @Override
    protected ReactViewGroup createViewInstance(@NonNull ThemedReactContext context) {
        return new ReactViewGroup(context);
    }
}
