// Stand-in for the rn-recyclerview npm library's ReactRecyclerItemViewManager (no Maven artifact): JS's row views of one view type.
package com.ixtefen.rnrecyclerview.library.view.rename;

import androidx.annotation.NonNull;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

public class ReactRecyclerItemViewManager extends ViewGroupManager<ReactRecyclerItemView> {

    @NonNull
    @Override
    public String getName() {
        return "ReactRecyclerItemView";
    }

    @NonNull
    @Override
    protected ReactRecyclerItemView createViewInstance(@NonNull ThemedReactContext context) {
        return new ReactRecyclerItemView(context);
    }

    @ReactProp(name = "viewType")
    public void setViewType(ReactRecyclerItemView view, String viewType) {
        view.setViewType(viewType);
    }
}
