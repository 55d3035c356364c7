/*
 * Data-binding adapters for the "onScrollChangeCommand" attribute that pass scroll positions to a
 * BooleanCallback. On a ScrollView the adapter listens on the view tree observer and keeps one
 * listener per view in a weak map, so that binding again removes the earlier listener. On a
 * NestedScrollView the view's single scroll-change listener slot is simply overwritten. Each
 * scroll event yields a fresh ScrollOffset or NestedScrollChange object.
 */
package com.dalveren.react_lib.core;

import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.BindingAdapter;

public final class ScrollBindingAdapters {
    /**
     * Keys are weak, so a discarded ScrollView can still be collected. The values are
     * WeakReferences because each listener captures its ScrollView strongly, and a strongly held
     * listener would keep the key alive for good.
     */
    private static final Map<ScrollView, WeakReference<ViewTreeObserver.OnScrollChangedListener>> SCROLL_LISTENERS =
            new WeakHashMap<>();
    @BindingAdapter(value = { "onScrollChangeCommand"})
    public static void bindScrollViewScrollChange(final ScrollView scrollView, final BooleanCallback<ScrollOffset> callback) {
        // Each call replaces the listener that an earlier call registered for this view. The observer fires for scrolls
        // anywhere in the view tree, so the callback can receive unchanged offsets.
        final ViewTreeObserver.OnScrollChangedListener listener = new ViewTreeObserver.OnScrollChangedListener() {
            public void onScrollChanged() {
                // A null callback still installs a listener that does nothing, so binding null
                // silences the view instead of leaving the earlier callback active.
                if (callback != null) {
                    // getScrollX and getScrollY return ints; they are widened to float here. A
                    // view scrolled to (0, 240), for example, gives (0.0, 240.0).
                    ScrollOffset d = new ScrollOffset(scrollView.getScrollX(), scrollView.getScrollY());
                    callback.execute(d);
                }
            }
        };
        WeakReference<ViewTreeObserver.OnScrollChangedListener> previous =
                SCROLL_LISTENERS.put(scrollView, new WeakReference<>(listener));
        // The previous value is null on the first binding for a view, and get() is null once the
        // earlier listener has been collected; in both cases there is nothing to remove.
        ViewTreeObserver.OnScrollChangedListener old = previous != null ? previous.get() : null;
        if (old != null) {
            scrollView.getViewTreeObserver().removeOnScrollChangedListener(old);
        }
        scrollView.getViewTreeObserver().addOnScrollChangedListener(listener);
    }

    @BindingAdapter(value = {"onScrollChangeCommand"})
    public static void bindNestedScrollViewScrollChange(NestedScrollView nestedScrollView,
                                                        final BooleanCallback<NestedScrollChange> callback) {
        // NestedScrollView holds one listener, so setting a new one replaces the old without the
        // bookkeeping that the ScrollView path needs.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (callback != null) {
                    NestedScrollChange e = new NestedScrollChange(scrollX, scrollY, oldScrollX, oldScrollY);
                    callback.execute(e);
                }
            }
        });
    }

    /**
     * Current scroll position only; the ScrollView path cannot supply the old offsets.
     */
    public static class ScrollOffset {
        public float scrollX;
        public float scrollY;

        public ScrollOffset(float scrollX, float scrollY) {
            this.scrollX = scrollX;
            this.scrollY = scrollY;
        }
    }

    /**
     * Carries both the new and the previous offsets as reported by NestedScrollView, so the
     * callback can compute the scroll delta.
     */
    public static class NestedScrollChange {
        public int scrollX;
        public int scrollY;
        public int oldScrollX;
        public int oldScrollY;

        public NestedScrollChange(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            this.scrollX = scrollX;
            this.scrollY = scrollY;
            this.oldScrollX = oldScrollX;
            this.oldScrollY = oldScrollY;
        }
    }
}
