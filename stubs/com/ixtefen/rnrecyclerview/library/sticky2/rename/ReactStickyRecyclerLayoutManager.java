// Stand-in for the rn-recyclerview npm library's ReactStickyRecyclerLayoutManager (no Maven artifact): a plain view group.
package com.ixtefen.rnrecyclerview.library.sticky2.rename;

import androidx.annotation.NonNull;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.views.view.ReactViewGroup;

public class ReactStickyRecyclerLayoutManager extends ViewGroupManager<ReactViewGroup> {

    @NonNull
    @Override
    public String getName() {
        return "ReactStickyRecyclerLayout";
    }

    @NonNull
    @Override
    protected ReactViewGroup createViewInstance(@NonNull ThemedReactContext context) {
        return new ReactViewGroup(context);
    }
}
