// Stand-in for the rn-recyclerview npm library's item view (no Maven artifact): the row view JS renders for one view type; keeps the row bound to it.
package com.ixtefen.rnrecyclerview.library.view.rename;

import android.content.Context;

import com.dalveren.react_lib.core.ReactRecyclerData;
import com.dalveren.react_lib.core.ViewTypeResolver;
import com.facebook.react.views.view.ReactViewGroup;

public class ReactRecyclerItemView extends ReactViewGroup {
    private int viewType;
    private int innerRowId = -1;
    private ReactRecyclerData item;

    public ReactRecyclerItemView(Context context) {
        super(context);
    }

    public void setViewType(String typeName) {
        viewType = ViewTypeResolver.viewTypeOf(typeName);
    }

    public int getViewType() {
        return viewType;
    }

    public int getInnerRowId() {
        return innerRowId;
    }

    public ReactRecyclerData getItem() {
        return item;
    }

    public void bindItem(int position, ReactRecyclerData item) {
        this.innerRowId = position;
        this.item = item;
    }
}
