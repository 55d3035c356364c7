/*
 * Places a header at the top of a FrameLayout above a content view that starts at stopY. Once both
 * views are set, it listens to the RecyclerView in the content, turns each scroll into a header
 * offset through HeaderScrollCalculator, and sends that offset to React as a HeaderScrollEvent for
 * this view's id. headerHeight, stopY, quickReturn and speedRatio are read when the views are
 * added, so set them before setHeaderView and setContentView.
 */
package com.ixtefen.rnrecyclerview.library.parallax;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.dalveren.react_lib.core.HeaderScrollCalculator;
import com.dalveren.react_lib.core.HeaderScrollEvent;

public class ReactCoordinatorLayout extends FrameLayout {

    public View header;
    public View content;
    public View scrollTarget = null;
    public EventDispatcher eventDispatcher;
    /**
     * Defaults are given in dp and converted to pixels, so 220 dp becomes 440 px at a density of
     * 2.
     */
    public int defaultHeaderHeight = (int) PixelUtil.toPixelFromDIP((float) 220);
    public int defaultStopY = (int) PixelUtil.toPixelFromDIP((float) 113);
    /**
     * Fields initialize in declaration order, so the defaults above are computed before they are
     * copied here.
     */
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

    public ReactCoordinatorLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initEventDispatcher(context);
    }


    public void setHeaderHeight(int height) {
        headerHeight = height;
    }

    public void setQuickReturn(boolean quickReturn) {
        this.quickReturn = quickReturn;
    }

    public void setStopY(int stopY) {
        this.stopY = stopY;
    }

    public void setSpeedRatio(double speedRatio) {
        this.speedRatio = (float) speedRatio;
    }

    public final void initEventDispatcher(Context context) {
        // This casts getContext() rather than the parameter, so any context that is not a
        // ReactContext throws ClassCastException.
        eventDispatcher = ((ReactContext) getContext()).getNativeModule(UIManagerModule.class).getEventDispatcher();
    }

    public void setHeaderView(View header) {
        this.header = header;
        // The header height is fixed here, and a later setHeaderHeight call does not resize it.
        FrameLayout.LayoutParams flp = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
        flp.gravity = Gravity.TOP;
        addView(this.header, flp);
        // Both setters try to bind because either view may arrive first. Binding proceeds only
        // once both exist, and each later call with both views set adds another listener.
        bindScrollListener();
    }

    public void setContentView(View content) {
        FrameLayout.LayoutParams clp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        clp.topMargin = stopY;
        addView(content, clp);
        this.content = content;
        bindScrollListener();
    }

    public void resetHeaderTranslation() {
        // Requires setHeaderView to have run; with no header this throws NullPointerException.
        header.setTranslationY(0);
    }


    public final void dispatchHeaderScroll(int delta) {
        eventDispatcher.dispatchEvent(
                new HeaderScrollEvent(
                        this.getId(),
                        delta
                )
        );
    }


    public final RecyclerView getRecyclerView() {
        // Only the content itself or its first child is accepted; anything else gives null, and
        // bindScrollListener then fails.
        if (content instanceof RecyclerView) {
            return (RecyclerView) content;
        } else if (content instanceof ViewGroup && ((ViewGroup) content).getChildAt(0) instanceof RecyclerView) {
            return (RecyclerView) ((ViewGroup) content).getChildAt(0);
        }
        return null;
    }


    public final void bindScrollListener() {
        if (content == null || header == null) {
            return;
        }

        final RecyclerView recyclerView = getRecyclerView();
        final HeaderScrollCalculator calculator = new HeaderScrollCalculator(recyclerView, header, headerHeight, stopY, quickReturn, speedRatio); // the view is header

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // if scrollTarget is not set, set it
                if (scrollTarget == null) {
                    // The first child at the first scroll is cached and reused for every later
                    // scroll.
                    scrollTarget = recyclerView.getLayoutManager().getChildAt(0);
                }

                // The offset passed is the smaller of the cached child's top and the negated
                // scroll offset; after a 50 px scroll with the child's top at -50, both give -50.
                float rt = calculator.calculate(dy, Math.min(scrollTarget.getTop(), recyclerView.computeVerticalScrollOffset() * -1));

                // -1 means the header position does not change
                if (rt != -1) {
                    dispatchHeaderScroll((int) rt);
                }
            }
        });


        // getAdapter() must already be set when binding runs.
        recyclerView.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
            }


        });
    }
}
