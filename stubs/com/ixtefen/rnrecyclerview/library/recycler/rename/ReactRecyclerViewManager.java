// Stand-in for the rn-recyclerview npm library's ReactRecyclerViewManager (no Maven artifact): hosts the tree's ReactRecyclerView;
// JS children are the item views (kept in the view's list and its pool, not laid out as children), dataSource feeds the rows.
package com.ixtefen.rnrecyclerview.library.recycler.rename;

import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;

public class ReactRecyclerViewManager extends ViewGroupManager<ReactRecyclerView> {

    @NonNull
    @Override
    public String getName() {
        return "ReactRecyclerView";
    }

    @NonNull
    @Override
    protected ReactRecyclerView createViewInstance(@NonNull ThemedReactContext context) {
        return new ReactRecyclerView(context);
    }

    @ReactProp(name = "dataSource")
    public void setDataSource(ReactRecyclerView view, ReadableMap dataSource) {
        view.getBatchExecutor().setParams(dataSource);
        view.getBatchExecutor().scheduleUpdate();
    }

    @ReactProp(name = "enableVisibilityEvents")
    public void setEnableVisibilityEvents(ReactRecyclerView view, boolean enabled) {
        view.setEnableVisibilityEvents(enabled);
    }

    @ReactProp(name = "isInnerRecyclerView")
    public void setIsInnerRecyclerView(ReactRecyclerView view, boolean inner) {
        view.setIsInnerRecyclerView(inner);
    }

    @Override
    public void addView(ReactRecyclerView parent, View child, int index) {
        parent.getViewList().add(index, child);
        parent.registerItemView(child);
    }

    @Override
    public int getChildCount(ReactRecyclerView parent) {
        return parent.getViewList().size();
    }

    @Override
    public View getChildAt(ReactRecyclerView parent, int index) {
        return parent.getViewList().get(index);
    }

    @Override
    public void removeViewAt(ReactRecyclerView parent, int index) {
        parent.getViewList().remove(index);
    }

    @Override
    public void onDropViewInstance(@NonNull ReactRecyclerView view) {
        view.onDetach();
        view.release();
        super.onDropViewInstance(view);
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        return MapBuilder.<String, Object>of(
                "topOnDidScroll", MapBuilder.of("registrationName", "onDidScroll"),
                "topOnDidScrollEnd", MapBuilder.of("registrationName", "onDidScrollEnd"),
                "topOnDidLayoutChange", MapBuilder.of("registrationName", "onDidLayoutChange"));
    }
}
