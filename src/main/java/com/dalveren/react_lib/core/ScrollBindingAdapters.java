package com.dalveren.react_lib.core;

import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.BindingAdapter;

public final class ScrollBindingAdapters {
    /**
     * Both adapters bind the same attribute; data binding picks one by the view's type.
     */
    @BindingAdapter(value = { "onScrollChangeCommand"})
    public static void bindScrollViewScrollChange(final ScrollView scrollView, final BooleanCallback<ScrollOffset> callback) {
        // Each call registers one more listener on the observer. The observer fires for scrolls
        // anywhere in the view tree, so the callback can receive unchanged offsets.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            public void onScrollChanged() {
                // The null check runs at scroll time; the listener is registered either way.
                if (callback != null) {
                    ScrollOffset d = new ScrollOffset(scrollView.getScrollX(), scrollView.getScrollY());
                    callback.execute(d);
                }
            }
        });
    }

    @BindingAdapter(value = {"onScrollChangeCommand"})
    public static void bindNestedScrollViewScrollChange(NestedScrollView nestedScrollView,
                                                        final BooleanCallback<NestedScrollChange> callback) {
        // This replaces any earlier listener, so only the latest binding on the view is active.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (callback != null) {
                    NestedScrollChange e = new NestedScrollChange(scrollX, scrollY, oldScrollX, oldScrollY);
                    callback.execute(e);
                }
            }
        });
    }

    public static class ScrollOffset {
        public float scrollX;
        public float scrollY;

        public ScrollOffset(float scrollX, float scrollY) {
            this.scrollX = scrollX;
            this.scrollY = scrollY;
        }
    }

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
