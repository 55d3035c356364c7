/*
 * Renders a React Native list as a RecyclerView that owns its layout manager, diffing adapter,
 * native view pool and event plumbing. Every constructor runs initRecyclerView, which wires a
 * ReactLinearLayoutManager, a DiffAdapter backed by a ViewFactory pool and a ViewTypeResolver, and
 * a scroll listener. That listener reports throttled scroll offsets, and the final offset once
 * scrolling stops, as React events. setDataSource diffs the old list against the new one on a
 * single background thread shared by all instances. requestLayout is reduced to one posted
 * onLayout call per batch, and that call is skipped while the released flag is set. Setting the
 * view id registers the layout manager with the module, and a valid id is also needed before
 * events can be sent.
 */
package com.ixtefen.rnrecyclerview.library.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.UIManagerHelper;
import com.facebook.react.uimanager.common.ViewUtil;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.facebook.react.uimanager.events.NativeGestureUtil;
import com.facebook.react.views.scroll.OnScrollDispatchHelper;
import com.ixtefen.rnrecyclerview.library.ReactRecyclerViewModule;
import com.ixtefen.rnrecyclerview.library.view.ReactRecyclerItemView;
import com.dalveren.react_lib.core.DataSourceUpdater;
import com.dalveren.react_lib.core.ScrollEvent;
import com.dalveren.react_lib.core.DataSourceMapper;
import com.dalveren.react_lib.core.ViewFactory;
import com.dalveren.react_lib.core.DiffAdapter;
import com.dalveren.react_lib.core.ListDiffTask;
import com.dalveren.react_lib.core.ListItem;
import com.dalveren.react_lib.core.ViewTypeResolver;
import com.dalveren.react_lib.core.ScrollEventBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * <pre/>
 * View class for ReactRecyclerView
 */
public class ReactRecyclerView extends RecyclerView {

    /**
     * dataSourceId of the first item of the current list, or null for an empty list. It is sent
     * with every scroll and layout event.
     */
    public String sourceKey = null;
    /**
     * Decides, for each scroll delta, whether a scroll-offsets event is sent for it.
     */
    public final OnScrollDispatchHelper scrollDispatchHelper = new OnScrollDispatchHelper();
    /**
     * Static, so diffs from every instance run one at a time, in the order they were submitted.
     */
    public final static ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();

    public ViewFactory viewPool;
    public ViewTypeResolver itemCache;
    public DataSourceMapper dataSourceMapper;
    public LinearLayoutManager linearLayoutManager;
    public DiffAdapter dataAdapter;
    public EventDispatcher eventDispatcher;
    public List<ListItem> dataSource;
    public List<View> viewList;
    public DataSourceUpdater batchExecutor;

    public ReactRecyclerViewModule recyclerViewModule;
    public boolean visibilityEventsEnabled = false;
    /**
     * Set by setDataSource and cleared by releaseResources and clearViewPool.
     */
    public boolean pendingDataSource = false;
    /**
     * While true, the posted layout in requestLayout is skipped. releaseResources and
     * clearViewPool set it; recycleItemView clears it.
     */
    public boolean released = false;

    /**
     * Scroll to index
     * @param index index
     * @param animated animate scroll
     */
    public void scrollToIndex(int index, boolean animated) {
        // The animated path moves smoothly and snaps the item's top to the list's top; the other
        // path jumps straight there.
        if (animated) {
            smoothScrollToIndex(index, 0);
        } else {
            linearLayoutManager.scrollToPositionWithOffset(index, 0);
        }

        // forceLayout only marks the view for layout and does not go through the overridden
        // requestLayout.
        this.forceLayout();
    }

    /**
     * Scroll to index with offset
     * @param index index
     * @param offset offset
     * @param animated animate scroll
     */
    public void scrollToIndexWithOffset(int index, double offset, boolean animated) {
        if (animated) {
            // The offset arrives in dp and is converted to pixels and negated. For example, 10 dp
            // at density 2 becomes -20, which leaves the item's top 20 px above the list's top
            // edge. The non-animated branch below gives the same result.
            smoothScrollToIndex(index, (int) PixelUtil.toPixelFromDIP(offset)* -1);
        } else {
            linearLayoutManager.scrollToPositionWithOffset(index, (int) PixelUtil.toPixelFromDIP(offset)* -1);
        }

        this.forceLayout();
    }

    private void smoothScrollToIndex(int index, final int offsetPx) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }

            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // With SNAP_TO_START the base value moves the item's top onto the list's top;
                // adding offsetPx shifts the final resting point by that many pixels.
                return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference) + offsetPx;
            }
        };
        scroller.setTargetPosition(index);
        linearLayoutManager.startSmoothScroll(scroller);
    }

    public boolean innerRecyclerView = false;
    public void setIsInnerRecyclerView(boolean isInnerRecyclerView) {
        this.innerRecyclerView = isInnerRecyclerView;
    }

    public ReactRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initRecyclerView(context);
    }

    public ReactRecyclerView(@NonNull Context context) {
        super(context);
        this.initRecyclerView(context);
    }

    public ReactRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initRecyclerView(context);
    }

    // Provides the top position of the parent
    public interface ParentTopCallback {
        int getParentTop();
    }

    public ParentTopCallback parentTopCallback = null;
    public ParentTopCallback getParentTopCallback() { return parentTopCallback; }
    public void setParentTopCallback(ParentTopCallback callback) { parentTopCallback = callback; }

    /**
     * Lazily create the batch executor for this view
     */
    public DataSourceUpdater getBatchExecutor() {
        // Created on first use and then reused for the life of this view.
        if (batchExecutor == null) {
            batchExecutor = new DataSourceUpdater(this);
        }
        return batchExecutor;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean superValue = super.onInterceptTouchEvent(ev);
        // The RecyclerView has taken over the touch, so React Native's touch handling is told that
        // a native gesture has started for this view.
        if (superValue) {
            NativeGestureUtil.notifyNativeGestureStarted(this, ev);
            return true;
        }

        return false;
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // The specs are rebuilt as AT_MOST only to read their size, so the measured size is
        // exactly the parent's offered size, whatever its mode. For example, EXACTLY 1080 gives
        // 1080, and UNSPECIFIED 0 gives 0. super.onMeasure is not called, so the layout manager
        // does not measure children here.
        int widthMode = MeasureSpec.AT_MOST;
        int heightMode = MeasureSpec.AT_MOST;
        int width = MeasureSpec.getSize(MeasureSpec.makeMeasureSpec(widthSpec, widthMode));
        int height = MeasureSpec.getSize(MeasureSpec.makeMeasureSpec(heightSpec, heightMode));
        setMeasuredDimension(width, height);
    }

    /**
     * True while a posted layout is pending; any further requests until it runs are dropped.
     */
    public boolean layoutScheduled = false;
    @Override
    public void requestLayout() {
        if (!layoutScheduled) {
            layoutScheduled = true;
            // super.requestLayout is never called, so layout happens only through this posted
            // onLayout call, which uses the view's current bounds and passes changed=false.
            post(new Runnable() {
                @Override
                public void run() {
                    layoutScheduled = false;
                    if (!released) {
                        // Call onLayout directly instead of a full layout request
                        onLayout(false, getLeft(), getTop(), getRight(), getBottom());
                    }
                }
            });
        }
    }

    /**
     * Set data source
     * @param dataSource data source
     */
    public void setDataSource(List<ListItem> dataSource) {
        pendingDataSource = true;
        // An empty list gives a null key, and a null list throws here.
        sourceKey = dataSource.size() > 0 ? dataSource.get(0).dataSourceId : null;

        // The diff compares the list that is current now with the new one; the field is replaced
        // straight after, so a later call diffs against this list even if this diff has not run
        // yet.
        ListDiffTask diff = new ListDiffTask(this, dataAdapter, this.dataSource, dataSource);
        diff.executeOnExecutor(backgroundExecutor); // Background

        this.dataSource = dataSource;
    }

    @Override
    public void setId(int id) {
        super.setId(id);
        // The layout manager is registered under the id just set; recyclerViewModule comes from
        // initRecyclerView, which runs in every constructor.
        this.registerLayoutManager();
    }

    // Recycle native view
    public void recycleItemView(View view) {
        // Only ReactRecyclerItemView instances go back to the pool, keyed by their view type;
        // other views are ignored.
        if (view instanceof ReactRecyclerItemView) {
            ReactRecyclerItemView reactItemView = (ReactRecyclerItemView) view;
            viewPool.put(reactItemView.getViewType(), view);
            // Returning a view to the pool clears the released state, so posted layouts run again.
            released = false;
        }
    }

    // Get data source mapper
    public DataSourceMapper getDataSourceMapper() { return dataSourceMapper; }

    // Get cached native view list
    public List<View> getViewList() { return viewList; }

    public final void initEventDispatcher() {
        if (eventDispatcher == null) {
            // A view with no id reports -1, so no dispatcher is fetched before an id is set. Once
            // fetched, the dispatcher is kept.
            if (getId() >= 0) {
                eventDispatcher = UIManagerHelper.getEventDispatcher((ReactContext) getContext(),
                        ViewUtil.getUIManagerType(getId()));
            }
        }
    }

    public final void dispatchOnScroll(int Y) {
        initEventDispatcher();
        if (eventDispatcher == null) { return; }

        // The horizontal offset passed is always 0; only the vertical offset Y is reported.
        eventDispatcher.dispatchEvent(ScrollEventBuilder.createOnScrollEvent(
                UIManagerHelper.getSurfaceId(this),
                getId(),
                0,
                Y,
                sourceKey,
                linearLayoutManager,
                visibilityEventsEnabled,
                this));
    }

    public final void dispatchScrollOffsets(int dy, int Y) {
        initEventDispatcher();

        if (eventDispatcher == null) {
            return;
        }

        eventDispatcher.dispatchEvent(ScrollEventBuilder.createScrollOffsetsEvent(
                UIManagerHelper.getSurfaceId(this),
                getId(),
                dy,
                Y,
                sourceKey,
                linearLayoutManager,
                visibilityEventsEnabled,
                this));
    }

    public final void initRecyclerView(Context context) {
        initEventDispatcher();

        // The context must be a ReactContext; the module fetched here is later used to register
        // and unregister the layout manager by id.
        ReactContext reactContext = (ReactContext) getContext();
        this.recyclerViewModule = reactContext.getNativeModule(ReactRecyclerViewModule.class);

        dataSource = new ArrayList<>();
        sourceKey = null;
        viewPool = new ViewFactory();
        viewList = new ArrayList<>();
        itemCache = new ViewTypeResolver();
        linearLayoutManager = new ReactLinearLayoutManager(context, this);
        // The layout manager is set before the adapter, and the adapter observer is registered
        // before setAdapter, so the first data change is already seen.
        this.setLayoutManager(linearLayoutManager);
        this.addOnScrollListener(new OffsetScrollListener());
        dataSourceMapper = new DataSourceMapper(itemCache);
        dataAdapter = new DiffAdapter(viewPool, itemCache);
        // Without an item animator, adapter changes are applied at once, with no animation.
        this.setItemAnimator(null); // Disable default item animation

        // Every kind of adapter change only flags the view for layout through forceLayout.
        dataAdapter.registerAdapterDataObserver(new AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                forceLayout();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                forceLayout();
            }

            @Override
            public void onChanged() {
                forceLayout();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                forceLayout();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                forceLayout();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                forceLayout();
            }
        });

        this.setAdapter(dataAdapter);
    }

    public void registerLayoutManager() {
        this.recyclerViewModule.registerLayoutManager(getId(), this.linearLayoutManager);
    }

    public void setEnableVisibilityEvents(boolean enableVisibilityEvents) {
        this.visibilityEventsEnabled = enableVisibilityEvents;
    }

    /**
     * Unregister layout manager
     */
    public void releaseResources() {
        released = true;
        pendingDataSource = false;
        // Removes the registration made under the current id; the released flag also stops pending
        // posted layouts from running.
        this.recyclerViewModule.unregisterLayoutManager(getId());
    }

    public void clearViewPool() {
        released = true;
        pendingDataSource = false;
        // Same flag changes as releaseResources, but it empties the native view pool and keeps the
        // layout manager registered.
        viewPool.clear();
    }

    public boolean isInnerRecyclerView() {
        return innerRecyclerView;
    }

    public boolean isReleasedState() {
        return released;
    }

    public class OffsetScrollListener extends RecyclerView.OnScrollListener {
        public int lastScrollState = -99;

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (newState != this.lastScrollState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When scrolling comes to rest, the final vertical offset is sent as an
                    // onScroll event.
                    dispatchOnScroll(computeVerticalScrollOffset());
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Offsets are only forwarded when the dispatch helper allows it, which limits how many
            // events are sent while scrolling.
            if (scrollDispatchHelper.onScrollChanged(dx, dy)) {
                dispatchScrollOffsets(dy, computeVerticalScrollOffset());
            }
        }
    }

    /**
     * Called by ReactLinearLayoutManager after each completed layout. If the builder returns null,
     * or there is no dispatcher yet, nothing is sent.
     */
    public void dispatchLayoutComplete() {
        ScrollEvent event = ScrollEventBuilder.createLayoutCompleteEvent(
                UIManagerHelper.getSurfaceId(this),
                getId(),
                sourceKey,
                linearLayoutManager,
                visibilityEventsEnabled,
                this);
        if (event != null) {
            initEventDispatcher();

            if (eventDispatcher == null) {
                return;
            }

            eventDispatcher.dispatchEvent(event);
        }
    }
}
