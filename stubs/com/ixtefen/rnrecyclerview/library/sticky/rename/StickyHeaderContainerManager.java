// Stand-in for the rn-recyclerview npm library's StickyHeaderContainerManager (no Maven artifact): hosts the tree's StickyHeaderContainer.
package com.ixtefen.rnrecyclerview.library.sticky.rename;

import androidx.annotation.NonNull;

import com.dalveren.react_lib.core.RowHeightSetter;
import com.dalveren.react_lib.core.RowHeightViewManagerDelegate;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.ViewManagerDelegate;

import java.util.Map;

public class StickyHeaderContainerManager extends ViewGroupManager<StickyHeaderContainer>
        implements RowHeightSetter<StickyHeaderContainer> {
    private final ViewManagerDelegate<StickyHeaderContainer> delegate = new RowHeightViewManagerDelegate<>(this);

    @NonNull
    @Override
    public String getName() {
        return "StickyHeaderContainer";
    }

    @NonNull
    @Override
    protected StickyHeaderContainer createViewInstance(@NonNull ThemedReactContext context) {
        return new StickyHeaderContainer(context);
    }

    @Override
    protected ViewManagerDelegate<StickyHeaderContainer> getDelegate() {
        return delegate;
    }

    @Override
    public void setRowHeight(StickyHeaderContainer view, double rowHeight) {
        view.setRowHeight((int) PixelUtil.toPixelFromDIP(rowHeight));
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        return MapBuilder.<String, Object>of("topOnHeightChanged", MapBuilder.of("registrationName", "onHeightChanged"));
    }
}
