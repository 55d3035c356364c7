// Stand-in for the rn-recyclerview npm library's ReactCoordinatorLayoutManager (no Maven artifact): hosts the tree's ReactCoordinatorLayout.
package com.ixtefen.rnrecyclerview.library.parallax.rename;

import android.view.View;

import androidx.annotation.NonNull;

import com.dalveren.react_lib.core.HeaderScrollEvent;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;

public class ReactCoordinatorLayoutManager extends ViewGroupManager<ReactCoordinatorLayout> {

    @NonNull
    @Override
    public String getName() {
        return "ReactCoordinatorLayout";
    }

    @NonNull
    @Override
    protected ReactCoordinatorLayout createViewInstance(@NonNull ThemedReactContext context) {
        return new ReactCoordinatorLayout(context);
    }

    /** First child is the header, the next the content holding the list. */
    @Override
    public void addView(ReactCoordinatorLayout parent, View child, int index) {
        if (index == 0) parent.setHeaderView(child);
        else parent.setContentView(child);
    }

    @ReactProp(name = "headerHeight")
    public void setHeaderHeight(ReactCoordinatorLayout view, float dp) {
        view.setHeaderHeight((int) PixelUtil.toPixelFromDIP(dp));
    }

    @ReactProp(name = "stopY")
    public void setStopY(ReactCoordinatorLayout view, float dp) {
        view.setStopY((int) PixelUtil.toPixelFromDIP(dp));
    }

    @ReactProp(name = "quickReturn")
    public void setQuickReturn(ReactCoordinatorLayout view, boolean quickReturn) {
        view.setQuickReturn(quickReturn);
    }

    @ReactProp(name = "speedRatio", defaultDouble = 1)
    public void setSpeedRatio(ReactCoordinatorLayout view, double ratio) {
        view.setSpeedRatio(ratio);
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        return MapBuilder.<String, Object>of(HeaderScrollEvent.EVENT_NAME, MapBuilder.of("registrationName", "onHeaderScroll"));
    }
}
