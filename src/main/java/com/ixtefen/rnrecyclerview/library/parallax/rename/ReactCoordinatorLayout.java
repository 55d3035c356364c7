/*
 * Lays a header view over the top of a content view and moves the header as the content's
 * RecyclerView scrolls, reporting each new header position to React as a HeaderScrollEvent.
 * setHeaderView and setContentView each add their child and call attachScrollListener. That call
 * does nothing until both children exist, then builds a HeaderScrollCalculator from the current
 * headerHeight, stopY, quickReturn and speedRatio. So the setters must run before the children are
 * added: headerHeight is read when the header is added, stopY when the content is added, and all
 * four when the listener is attached.
 */
package com.ixtefen.rnrecyclerview.library.parallax.rename;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.UIManagerHelper;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.dalveren.react_lib.core.HeaderScrollEvent;
import com.dalveren.react_lib.core.HeaderScrollCalculator;

/**
 * React Coordinator Layout View Group
 */
public class ReactCoordinatorLayout extends FrameLayout {

    public View headerView;
    public View contentView;
    public EventDispatcher eventDispatcher;
    /**
     * Cached view of adapter item 0. Its top edge is how far the list content starts below the
     * RecyclerView's top, and it is used when computing the header position.
     */
    public View pinnedView = null;

    /**
     * Converted from dp to pixels once, when the instance is created, using the display density at
     * that moment.
     */
    public int defaultHeaderHeight = (int) PixelUtil.toPixelFromDIP(220);
    public int defaultStopY = (int) PixelUtil.toPixelFromDIP(113);
    public int headerHeight = defaultHeaderHeight;
    public int stopY = defaultStopY;
    public boolean quickReturn = false;
    public float speedRatio = 1;

    public ReactCoordinatorLayout(Context context) {
        super(context);
        initEventDispatcher(context);
    }

    public ReactCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initEventDispatcher(context);
    }

    public ReactCoordinatorLayout(Context context, AttributeSet attrs, int defStyleName) {
        super(context, attrs, defStyleName);
        initEventDispatcher(context);
    }

    public void setContentView(View contentView) {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The content starts stopY pixels below the top, so the part of the header above that line
        // is never covered by the content.
        layoutParams.topMargin = stopY;
        this.addView(contentView, layoutParams);
        this.contentView = contentView;
        this.attachScrollListener();
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // The header gets the headerHeight in effect now; later calls to setHeaderHeight do not
        // resize a header that was already added.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
        layoutParams.gravity = Gravity.TOP;
        this.addView(headerView, layoutParams);
        this.attachScrollListener();
    }

    public void setHeaderHeight(int headerHeight) {
        this.headerHeight = headerHeight;
    }
    public void setQuickReturn(boolean quickReturn) {
        this.quickReturn = quickReturn;
    }
    public void setSpeedRatio(double ratio) {
        this.speedRatio = (float) ratio;
    }
    public void setStopY(int stopY) {
        this.stopY = stopY;
    }

    public void resetHeaderTranslation() {
        // Requires setHeaderView to have run first, because headerView is null until then.
        headerView.setTranslationY(0);
    }

    public final void dispatchScrollEvent(int Y) {
        // Fetches the dispatcher again before every event, because the constructors run
        // initEventDispatcher before the view has its React id and the id read then may differ
        // from the current one.
        initEventDispatcher(getContext());
        eventDispatcher.dispatchEvent(new HeaderScrollEvent(getId(), Y));
    }

    public final void initEventDispatcher(Context context) {
        // The context must be a ReactContext or this cast throws a ClassCastException.
        ReactContext reactContext = (ReactContext) context;
        eventDispatcher = UIManagerHelper.getEventDispatcherForReactTag(reactContext, getId());
    }

    public final void attachScrollListener() {
        // Returns early until both children are set, so whichever of setHeaderView or
        // setContentView runs second attaches the listener.
        if (contentView == null || headerView == null) return;
        RecyclerView recyclerView = getRecyclerView();
        final HeaderScrollCalculator calculator = new HeaderScrollCalculator(
                recyclerView,
                headerView,
                headerHeight,
                stopY,
                quickReturn,
                speedRatio);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The view of the first adapter item is pinned while it is laid out, and looked up
                // again once it has scrolled away or been recycled.
                if (pinnedView == null || recyclerView.getChildAdapterPosition(pinnedView) != 0) {
                    RecyclerView.ViewHolder firstHolder = recyclerView.findViewHolderForAdapterPosition(0);
                    pinnedView = firstHolder != null ? firstHolder.itemView : null;
                }

                // Negated so it grows more negative as the list scrolls down; for example, a 300
                // px scroll offset gives -300.
                int distanceTraveled = recyclerView.computeVerticalScrollOffset()* -1;
                // With the first item on screen, its top is used (for example -250 once it is
                // partly scrolled off); otherwise the negated offset is used. Math.min then takes
                // the more negative of the two, here -300.
                int emptySpace = pinnedView != null ? pinnedView.getTop() : distanceTraveled;
                float newTranslationY = calculator.calculateScroll(dy, Math.min(emptySpace, distanceTraveled));

                // A result of -1 is treated as "no change", and no event is sent.
                if (newTranslationY != -1) {
                    dispatchScrollEvent((int) newTranslationY);
                }
            }
        });

        recyclerView.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
            }
        });
    }

    /**
     * Accepts only two shapes: the content view is itself a RecyclerView, or its first child is.
     * In any other case it returns null.
     */
    public final RecyclerView getRecyclerView() {
        if (contentView instanceof RecyclerView) {
            return (RecyclerView) contentView;
        } else if (contentView instanceof ViewGroup && ((ViewGroup) contentView).getChildAt(0) instanceof RecyclerView){
            return (RecyclerView) ((ViewGroup) contentView).getChildAt(0);
        }

        return null;
    }
}
