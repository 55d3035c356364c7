/*
 * A horizontally scrolling strip that wraps each adapter view in an ItemFrame inside one
 * horizontal LinearLayout and tells the adapter which items enter or leave a window around the
 * selected item. rebuildItems fills the container and sets needsRefresh, so the next onLayout
 * calls bindVisibleItems. onMeasure records each child's pixel span in itemRanges, and the index
 * lookups read those spans. When a touch ends without the gesture detector handling it, the scroll
 * offset picks selectedIndex, the window becomes leftSpan items before it to rightSpan items after
 * it, and the frames are rebound. Confirmed taps go through GestureListener to the click listener.
 */
package life.knowledge4.videotrimmer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class NoSnapHorizontalView extends HorizontalScrollView implements View.OnTouchListener {

    public static final int DEFAULT_DURATION = 300;
    public static final int MIN_VISIBLE_COUNT = 5;

    /**
     * Set only when a touch ends; it is the scroll-derived index that centres visibleRange.
     */
    public int selectedIndex = 0;
    public LinearLayout container;
    /**
     * Number of items kept loaded before and after selectedIndex; set through setSnapSize, and
     * rightSpan also sizes the first window in rebuildItems.
     */
    public int leftSpan = 0;
    public int rightSpan = 0;
    /**
     * Pixel spans of the container's children in layout order, rebuilt on every measure pass;
     * getItemIndexAt and getItemIndexAfterScroll search it.
     */
    public ArrayList<ItemRange> itemRanges = new ArrayList<>();
    public ItemAdapter adapter;
    public GestureDetector gestureDetector;
    public ItemClickListener itemClickListener;
    /**
     * Window of child indexes to keep loaded, from start inclusive to end exclusive; null until
     * rebuildItems runs, and bindVisibleItems does nothing while it is null.
     */
    public ItemRange visibleRange;
    /**
     * Set by rebuildItems so the next onLayout binds items even when the bounds did not change.
     */
    public boolean needsRefresh = false;

    public NoSnapHorizontalView(Context context) {
        super(context);
        initViews(context);
    }

    public NoSnapHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public NoSnapHorizontalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public int getContainerWidth() {
        return container.getMeasuredWidth();
    }

    public void setAdapter(ItemAdapter adapter) {
        this.adapter = adapter;
    }

    public void setItemClickListener(ItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Binding runs after super has laid out the children, so the frames are attached when the
        // adapter callbacks fire.
        if (changed || needsRefresh) {
            needsRefresh = false;
            bindVisibleItems();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ranges are cumulative: children 100, 120 and 80 px wide give [0,100], [100,220] and
        // [220,300].
        itemRanges.clear();
        int currentPosition = 0;
        for (int i = 0; i < container.getChildCount(); i++) {
            View view = container.getChildAt(i);
            if (view != null) {
                ItemRange range = new ItemRange();
                range.start = currentPosition;
                range.end = view.getMeasuredWidth() + currentPosition;
                currentPosition += view.getMeasuredWidth();
                itemRanges.add(range);
            }
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Every scroll change, including ones made from code, passes the new horizontal offset in
        // pixels, so adapter must be set before the view can scroll.
        adapter.onScrolled(l);
    }

    /**
     * Treats every item as equally wide: x 250 with a 1000 px container and 10 items gives 250 /
     * 100 = 2; y is not read.
     */
    public final int getPositionForX(int x, int y) {
        return (int) (x / (getContainerWidth() / (adapter.getItemCount() * 1f)));
    }

    // Picks the item whose nearer edge is closest to the given position.
    public final int getItemIndexAt(int position) {
        // Stays 0 when the position lies in no range, including position 0, because each start
        // bound is exclusive.
        int index = 0;
        for (int i = 0; i < itemRanges.size(); i++) {
            ItemRange range = itemRanges.get(i);
            if (position > range.start && position <= range.end) {
                // With range [100,220], position 150 gives 50 < 70 and picks this item; position
                // 180 gives 80 >= 40 and picks i + 1.
                if (position - range.start < range.end - position) {
                    index = i;
                } else {
                    index = i + 1;
                }
                break;
            }
        }
        return index;
    }

    /**
     * Converts a touch x relative to the view into content coordinates by adding the scroll
     * offset, then returns the containing item, or 0 if none contains it.
     */
    public final int getItemIndexAfterScroll(int eventX) {
        int index = 0;
        int position = getScrollX() + eventX;
        for (int i = 0; i < itemRanges.size(); i++) {
            ItemRange range = itemRanges.get(i);
            if (position > range.start && position <= range.end) {
                index = i;
                break;
            }
        }
        return index;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Events the detector reports as handled end here; all others reach the release check.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }

        // On release or cancel the scroll offset, not the touch point, picks the new selection,
        // and returning true consumes the event.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            int i = getItemIndexAt(this.getScrollX());
            this.selectedIndex = i;
            if (visibleRange != null) {
                // Index 6 with spans 2 and 3 gives the window [4,9).
                visibleRange.setRange(i, leftSpan, rightSpan);
            }
            bindVisibleItems();
            return true;
        }
        return false;
    }

    /**
     * Called from each constructor; the container is the scroll view's single child, and the view
     * listens to its own touches.
     */
    public final void initViews(Context context) {
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        this.addView(container);
        gestureDetector = new GestureDetector(new GestureListener());
        this.setOnTouchListener(this);
    }

    /**
     * Walks three stretches: before the window, inside it, and after it up to the item count. The
     * loaded flag makes each shown or hidden callback fire only when the state changes. Indexes
     * with no child, such as a negative window start, yield null frames and are skipped.
     */
    public final void bindVisibleItems() {
        if (adapter != null && visibleRange != null) {
            int i = 0;
            for (i = 0; i < visibleRange.start; i++) {
                ItemFrame itemFrame = (ItemFrame) container.getChildAt(i);
                if (itemFrame != null && itemFrame.isLoaded()) {
                    itemFrame.setUnloaded(true);
                    adapter.onItemHidden(itemFrame.getChildAt(0), i);
                }
            }
            for (i = visibleRange.start; i < visibleRange.end; i++) {
                ItemFrame itemFrame = (ItemFrame) container.getChildAt(i);
                if (itemFrame != null && itemFrame.isNotLoaded()) {
                    itemFrame.setLoaded(true);
                    adapter.onItemShown(itemFrame.getChildAt(0), i);
                }
            }
            for (i = visibleRange.end; i < adapter.getItemCount(); i++) {
                ItemFrame itemFrame = (ItemFrame) container.getChildAt(i);
                if (itemFrame != null && itemFrame.isLoaded()) {
                    itemFrame.setUnloaded(true);
                    adapter.onItemHidden(itemFrame.getChildAt(0), i);
                }
            }
        }
    }

    /**
     * Only stores the spans; they take effect at the next touch release or rebuild.
     */
    public void setSnapSize(int left, int right) {
        this.leftSpan = left;
        this.rightSpan = right;
    }

    /**
     * Discards all frames and builds one per adapter item. The window resets to [0, rightSpan),
     * and binding waits for the next layout pass.
     */
    public void rebuildItems() {
        if (adapter != null) {
            this.visibleRange = new ItemRange();
            this.visibleRange.start = 0;
            this.visibleRange.end = rightSpan;

            container.removeAllViews();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                View view = adapter.getView(i);
                container.addView(new ItemFrame(getContext(), view));
            }
            needsRefresh = true;
        }
    }


    /**
     * Sends confirmed single taps to itemClickListener with the tapped frame's inner view and its
     * index.
     */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if(itemClickListener != null){
                int index = getItemIndexAfterScroll((int) e.getX());
                ItemFrame frame = (ItemFrame) container.getChildAt(index);
                if (frame != null) {
                    itemClickListener.onItemClick(frame.getChildAt(0), index);
                }
            }
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    }

    /**
     * Holds pixel spans in itemRanges and child-index windows in visibleRange; setRange gives a
     * negative start when index is less than leftSpan.
     */
    public static class ItemRange {
        public int start = 0;
        public int end = 0;

        public void setRange(int index, int leftSpan, int rightSpan) {
            this.start = index - leftSpan;
            this.end = index + rightSpan;
        }
    }

    /**
     * Wraps one adapter view and tracks whether the adapter was last told it is shown.
     */
    public static class ItemFrame extends FrameLayout {
        public boolean loaded = false;

        public ItemFrame(Context context, View view) {
            super(context);
            // The wrapped view keeps its own layout params, and its measured width becomes this
            // item's span in itemRanges.
            addView(view, view.getLayoutParams());
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Each measure raises the minimum width to the measured width, so the frame can grow
            // but not shrink below an earlier measurement.
            this.setMinimumWidth(getMeasuredWidth());
        }

        public boolean isNotLoaded() {
            return loaded == false;
        }

        public boolean isLoaded() {
            return loaded;
        }

        /**
         * Inverted setter: passing true marks the frame as not loaded.
         */
        public void setUnloaded(boolean unloaded) {
            this.loaded = unloaded == false;
        }

        public void setLoaded(boolean loaded) {
            this.loaded = loaded;
        }
    }

    /**
     * onItemShown and onItemHidden receive the wrapped view and its index each time it enters or
     * leaves the window.
     */
    public interface ItemAdapter {
        int getItemCount();

        View getView(int index);

        void onItemShown(View view, int index);

        void onScrolled(int position);

        void onItemHidden(View view, int index);
    }

    public interface ItemClickListener {
        void onItemClick(View view, int index);
    }
}
