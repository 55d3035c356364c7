/*
 * A React Native list view built on RecyclerView with a linear layout manager. New data comes in
 * through setDataSource and is handed, with the previous list, to a diff task on one background
 * thread shared by every instance. The adapter draws on the shared item view pool and view-type
 * resolver, and any adapter change forces a new layout. The layout manager reports each finished
 * layout back here. Scroll callbacks become events sent through React Native's event dispatcher,
 * each tagged with the first item's data source id. The layout manager is registered with the
 * native module under the view id and unregistered on detach.
 */
package com.ixtefen.rnrecyclerview.library.recycler.rename;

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
import com.ixtefen.rnrecyclerview.library.rename.ReactRecyclerViewModule;
import com.ixtefen.rnrecyclerview.library.view.rename.ReactRecyclerItemView;
import com.dalveren.react_lib.core.ItemViewPool;
import com.dalveren.react_lib.core.ListDiffTask;
import com.dalveren.react_lib.core.ReactRecyclerAdapter;
import com.dalveren.react_lib.core.ReactRecyclerData;
import com.dalveren.react_lib.core.RecyclerDataSourceUpdater;
import com.dalveren.react_lib.core.DataSourceMapper;
import com.dalveren.react_lib.core.ScrollEvent;
import com.dalveren.react_lib.core.ScrollEventFactory;
import com.dalveren.react_lib.core.ViewTypeResolver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ReactRecyclerView extends RecyclerView {

    public DataSourceMapper dataSourceMapper;
    public ReactRecyclerAdapter adapter;
    public String sourceKey = null; // only for first item
    public List<ReactRecyclerData> items; // DataSource

    public ItemViewPool viewRegistry;
    public List<View> viewList;

    public ViewTypeResolver dataSourceHolder; // viewTypeResolver

    public RecyclerDataSourceUpdater batchExecutor;

    public final OnScrollDispatchHelper scrollDispatchHelper = new OnScrollDispatchHelper();

    public EventDispatcher eventDispatcher;
    public LinearLayoutManager layoutManager;
    public ReactRecyclerViewModule module;

    public boolean visibilityEventsEnabled = false;
    public boolean hasDataSource = false;
    public boolean released = false;
    public boolean innerRecyclerView = false;

    public ParentTopCallback parentTopCallback = null;


    /**
     * Static, so diff tasks from all list instances run one at a time, in the order they were
     * submitted.
     */
    public static final ExecutorService SINGLE_THREAD_EXECUTOR = Executors.newSingleThreadExecutor();

    public interface ParentTopCallback {
        int getTopOffset();
    }

    /**
     * Created lazily on first call and then reused, so every caller shares one updater bound to
     * this view.
     */
    public RecyclerDataSourceUpdater getBatchExecutor() {
        if (batchExecutor == null) {
            batchExecutor = new RecyclerDataSourceUpdater(this);
        }

        return batchExecutor;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull MotionEvent ev) {
        // Reports to React Native's touch handling only when RecyclerView takes the gesture, so JS
        // responders can let go of it.
        if (super.onInterceptTouchEvent(ev)) {
            NativeGestureUtil.notifyNativeGestureStarted(this, ev);
            return true;
        }
        return false;
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // makeMeasureSpec keeps the size bits of the incoming spec, so the measured size is the
        // size part of each parent spec whatever its mode, and children are not measured. For
        // example, EXACTLY 500 gives 500.
        int atMostWidthSpec =
                MeasureSpec.makeMeasureSpec(widthSpec, MeasureSpec.AT_MOST);
        int atMostHeightSpec =
                MeasureSpec.makeMeasureSpec(heightSpec, MeasureSpec.AT_MOST);
        setMeasuredDimension(
                MeasureSpec.getSize(atMostWidthSpec),
                MeasureSpec.getSize(atMostHeightSpec));
    }


    public boolean layoutRequested = false;

    @Override
    public void requestLayout() {
        // Calls made before the posted runnable runs are merged into one layout.
        // super.requestLayout is never called, so the request does not climb to the parent, and
        // layout happens only through the posted onLayout call.
        if (!layoutRequested) {
            layoutRequested = true;
            post(new Runnable() {
                @Override
                public void run() {
                    // Cleared before the layout runs, so a request made during onLayout posts a
                    // new pass.
                    layoutRequested = false;

                    // Explictly recompute the layout for the node
                    if (!released) {
                        onLayout(false, getLeft(), getTop(), getRight(), getBottom());
                    }
                }
            });
        }
    }

    /**
     * Marks the view as having data even for an empty list; the key comes from the first item, and
     * an empty list clears it to null.
     */
    public void setDataSource(List<ReactRecyclerData> dataSourceCreator) {
        hasDataSource = true;

        if (dataSourceCreator.size() > 0) {
            sourceKey = dataSourceCreator.get(0).dataSourceId;
        } else {
            sourceKey = null;
        }

        // The task gets the old list, because items is replaced only after the task is queued.
        new ListDiffTask(this, adapter, items, dataSourceCreator).executeOnExecutor(SINGLE_THREAD_EXECUTOR);
        items = dataSourceCreator;


    }

    public ReactRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public ReactRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public ReactRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public DataSourceMapper getDataSourceMapper() {
        return dataSourceMapper;
    }

    /**
     * The module keys layout managers by view id, so registration has to follow super.setId to use
     * the new id.
     */
    public void setId(int id) {
        super.setId(id);
        registerLayoutManagerWithModule();
    }

    public void registerItemView(View child) {
        // Only item views are pooled, keyed by their view type; other views are ignored.
        // Registering a view clears the released flag so posted layouts run again.
        if (child instanceof ReactRecyclerItemView) {
            int viewType = ((ReactRecyclerItemView) child).getViewType();
            viewRegistry.putView(viewType, child);
            released = false;
        }
    }

    public final void ensureEventDispatcher() {
        int reactTag = getId();
        // Skipped while the id is negative, as before React assigns a tag, so each dispatch method
        // calls this again before sending.
        if (eventDispatcher == null && reactTag >= 0) {
            eventDispatcher =
                    UIManagerHelper.getEventDispatcher(
                            (ReactContext) getContext(), ViewUtil.getUIManagerType(getId()));
        }
    }

    /**
     * The item view pool and view-type resolver must exist before the adapter and mapper, which
     * take them. The mapper and the adapter share the same resolver, so lookups through the mapper
     * see the types the adapter uses.
     */
    public final void init(Context context) {


        ensureEventDispatcher();
        module = ((ReactContext) getContext()).getNativeModule(ReactRecyclerViewModule.class);

        items = new ArrayList<>();
        sourceKey = null;

        viewRegistry = new ItemViewPool();
        viewList = new ArrayList<>();

        dataSourceHolder = new ViewTypeResolver();

        layoutManager = new ReactLinearLayoutManager(context, this);
        setLayoutManager(layoutManager);

        addOnScrollListener(new ScrollListener());
        dataSourceMapper = new DataSourceMapper(dataSourceHolder);
        adapter = new ReactRecyclerAdapter(viewRegistry, dataSourceHolder);

        // With no item animator, changes apply at once with no change animations.
        setItemAnimator(null);

        // Every kind of data change leads to forceLayout, so the next layout pass remeasures.
        adapter.registerAdapterDataObserver(new AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                ReactRecyclerView.this.forceLayout();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                ReactRecyclerView.this.forceLayout();
            }

            @Override
            public void onChanged() {
                ReactRecyclerView.this.forceLayout();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                ReactRecyclerView.this.forceLayout();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                ReactRecyclerView.this.forceLayout();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                ReactRecyclerView.this.forceLayout();
            }
        });

        // Set last, after the observer is registered, so the first change it reports is already
        // seen.
        setAdapter(adapter);
    }

    /**
     * Unregisters under the current id, the same key used by setId.
     */
    public void onDetach() {
        released = true;
        hasDataSource = false;
        module.unregisterLayoutManager(getId());
    }

    /**
     * Unlike onDetach, this empties the view pool and keeps the layout manager registered with the
     * module.
     */
    public void release() {
        released = true;
        hasDataSource = false;
        viewRegistry.clear();
    }

    /**
     * The factory may return null, and then nothing is sent; a dispatcher that is still missing
     * also drops the event.
     */
    public void dispatchLayoutEvent() {
        ScrollEvent event = ScrollEventFactory.createOnDidLayoutChange(
                UIManagerHelper.getSurfaceId(this),
                getId(),
                sourceKey,
                layoutManager,
                visibilityEventsEnabled,
                this
        );

        if (event != null) {
            ensureEventDispatcher();
            if (eventDispatcher == null) {
                return;
            }

            eventDispatcher.dispatchEvent(event);
        }
    }

    public class ScrollListener extends RecyclerView.OnScrollListener {
        /**
         * Starts at a value no scroll state uses, so the first state change passes the check.
         */
        public int lastScrollState = -99;

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (newState != lastScrollState) {
                // Only the change to idle sends the scroll-end event, which carries a zero delta
                // and the current vertical offset.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    dispatchScroll(computeVerticalScrollOffset());
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The helper throttles onScrolled calls; an event is sent only when it reports a
            // change.
            if (ReactRecyclerView.this.scrollDispatchHelper.onScrollChanged(dx, dy)) {
                ReactRecyclerView.this.dispatchScrollOffset(dy, computeVerticalScrollOffset());
            }
        }
    }

    public final void dispatchScroll(int vOffset) {
        ensureEventDispatcher();
        if (eventDispatcher == null) {
            return;
        }
        eventDispatcher.dispatchEvent(
                ScrollEventFactory.createOnDidScrollEndEvent(
                        UIManagerHelper.getSurfaceId(this),
                        getId(),
                        0,
                        vOffset,
                        sourceKey,
                        layoutManager,
                        visibilityEventsEnabled,
                        this
                )
        );


    }


    public final void dispatchScrollOffset(int dy, int vOffset) {
        ensureEventDispatcher();
        if (eventDispatcher == null) {
            return;
        }
        eventDispatcher.dispatchEvent(
                ScrollEventFactory.createOnDidScrollEvent(
                        UIManagerHelper.getSurfaceId(this),
                        getId(),
                        dy,
                        vOffset,
                        sourceKey,
                        layoutManager,
                        visibilityEventsEnabled,
                        this
                )
        );
    }

    /**
     * Offset 0 puts the item's top edge at the list's top edge. forceLayout marks the view so the
     * next pass remeasures it.
     */
    public void scrollToPosition(int positionIndex, boolean anim) {
        if (anim) {
            smoothScrollToPositionWithOffset(positionIndex, 0);
        } else {
            layoutManager.scrollToPositionWithOffset(positionIndex, 0);
        }
        forceLayout();
    }

    /**
     * The dp offset is turned into pixels and negated, in both the animated and the plain path. At
     * density 2, 10 dp becomes -20 px, so the item's top ends up 20 px above the list's top and
     * the list scrolls that far past it.
     */
    public void scrollToPositionWithDipOffset(int positionIndex, double offset, boolean anim) {
        if (anim) {
            smoothScrollToPositionWithOffset(positionIndex, -(int) PixelUtil.toPixelFromDIP(offset));
        } else {
            layoutManager.scrollToPositionWithOffset(positionIndex, -(int) PixelUtil.toPixelFromDIP(offset));
        }
        forceLayout();
    }

    private void smoothScrollToPositionWithOffset(int positionIndex, final int offsetPx) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }

            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference) + offsetPx;
            }
        };
        scroller.setTargetPosition(positionIndex);
        layoutManager.startSmoothScroll(scroller);
    }


    public void setEnableVisibilityEvents(boolean enableVisibilityEvents) {
        this.visibilityEventsEnabled = enableVisibilityEvents;
    }

    public void setIsInnerRecyclerView(boolean isInnerRecyclerView) {
        this.innerRecyclerView = isInnerRecyclerView;
    }

    public ParentTopCallback getParentTopCallback() {
        return parentTopCallback;
    }

    public void setParentTopCallback(ParentTopCallback callback) {
        this.parentTopCallback = callback;
    }

    public boolean isInnerRecyclerView() {
        return innerRecyclerView;
    }

    public boolean isReleased() {
        return released;
    }

    /**
     * Needs module set by init and a real id; setId calls it on each id change.
     */
    public void registerLayoutManagerWithModule() {
        module.registerLayoutManager(getId(), layoutManager);
    }

    public List<View> getViewList() {
        return viewList;
    }
}
