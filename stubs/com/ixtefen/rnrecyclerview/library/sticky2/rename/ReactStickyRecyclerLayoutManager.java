// Stand-in for the rn-recyclerview npm library's ReactStickyRecyclerLayoutManager (no Maven artifact): a view group whose JS children
// are the list and its sticky header container; once both are in, the tree's StickyHeaderScrollListener pins the section header
// and JS hears onHeaderChanged {position, itemId, type}.
package com.ixtefen.rnrecyclerview.library.sticky2.rename;

import android.view.View;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.compactmodule.rn.event.SendSendReactEventImpl;
import com.dalveren.react_lib.core.StickyHeaderScrollListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.views.view.ReactViewGroup;
import com.ixtefen.rnrecyclerview.library.recycler.rename.ReactRecyclerView;
import com.ixtefen.rnrecyclerview.library.sticky.rename.StickyHeaderContainer;

import java.util.Map;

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

    @Override
    public void addView(ReactViewGroup parent, View child, int index) {
        super.addView(parent, child, index);
        ReactRecyclerView list = null;
        StickyHeaderContainer header = null;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View v = parent.getChildAt(i);
            if (v instanceof ReactRecyclerView) list = (ReactRecyclerView) v;
            if (v instanceof StickyHeaderContainer) header = (StickyHeaderContainer) v;
        }
        if (list != null && header != null && (child == list || child == header)) {
            list.addOnScrollListener(new StickyHeaderScrollListener(list, header, (position, itemId, type) -> {
                WritableMap data = Arguments.createMap();
                data.putInt("position", position);
                data.putString("itemId", itemId);
                data.putString("type", type);
                SendSendReactEventImpl.dispatchEventToRn((ThemedReactContext) parent.getContext(), parent.getId(), "topHeaderChanged", data);
            }, 0));
        }
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        return MapBuilder.<String, Object>of("topHeaderChanged", MapBuilder.of("registrationName", "onHeaderChanged"));
    }
}
