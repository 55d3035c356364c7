/*
 * Shows a swipeable pager of images, where each page pairs an image view with an optional overlay
 * supplied by an ImageAdapter. The embedded PagerAdapter builds each page as an ItemView tagged
 * with its position, asks the adapter for the views, and passes them back to recycleItem when the
 * pager drops the page. When the pager reports a selection, selectedIndex is updated, the
 * adapter's deactivate and activate hooks run for the old and new pages, and then the external
 * listener is told. setAdapter must come before any call that reads the adapter, and refresh
 * reloads data and restores the current page.
 */
package com.dalveren.livechat.chatcommon.util.image.browser;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.dalveren.livechat.chatcommon.util.image.helper.GTouchViewPager;

public class GImageBrowserView extends RelativeLayout implements GTouchViewPager.PageChangeCallback {

    /**
     * Page container whose two children fill it; the overlay is added second, so it draws above
     * the image.
     */
    public static class ItemView extends FrameLayout {
        public View imageView;
        public View overlayView;

        public ItemView(Context context) {
            super(context);
            setBackgroundColor(Color.TRANSPARENT);
        }

        public void setImageView(View imageView) {
            this.imageView = imageView;
            addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        public void setOverlayView(View overlayView) {
            this.overlayView = overlayView;
            addView(overlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        public View getImageView() {
            return imageView;
        }

        public View getOverlayView() {
            return overlayView;
        }
    }

    public interface PageChangeListener {
        void onPageChanged(int oldIndex, int newIndex);
    }

    /**
     * Contract between the browser and its data source; positions range from 0 to getCount() minus
     * one.
     */
    public interface ImageAdapter {
        int getCount();

        View createImageView(Context context, int position);

        View createOverlayView(Context context, int position);

        void onItemActivated(View imageView, View overlayView, int position);

        void onItemDeactivated(View imageView, View overlayView, int position);

        void reloadItems();

        void recycleItem(View imageView, View overlayView, int position);
    }

    public GTouchViewPager pager;
    public ImageAdapter adapter;
    /**
     * Index of the page last reported as selected; it starts at 0 and refresh returns the pager to
     * it.
     */
    public int selectedIndex;
    public PageChangeListener pageChangeListener;

    public PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            if(adapter != null) {
                return adapter.getCount();
            }
            return 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page object is the ItemView itself, so the pager matches a view to its page by
            // equality with that object.
            return view.equals(o);
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page is rebuilt when the data set changes.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Context context = container.getContext();
            ItemView itemView = new ItemView(context);
            // The position tag is how dispatchPageChange later finds the page for an index through
            // findViewWithTag.
            itemView.setTag(position);

            View imageView = adapter.createImageView(context, position);
            if(imageView != null) {
                itemView.setImageView(imageView);
            }
            View overlayView = adapter.createOverlayView(context, position);
            if(overlayView != null) {
                itemView.setOverlayView(overlayView);
            }

            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ItemView itemView = (ItemView) object;
            // The views go back to the adapter before removal, so their loads are cancelled while
            // the views still exist.
            adapter.recycleItem(itemView.getImageView(), itemView.getOverlayView(), position);
            container.removeView((View) object);
        }
    };

    public GImageBrowserView(Context context) {
        super(context);
        setup(context);
    }

    public GImageBrowserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public GImageBrowserView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(context);
    }

    public void setAdapter(ImageAdapter adapter) {
        this.adapter = adapter;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        // Out-of-range indices are ignored, and the adapter must already be set because its count
        // is read here; passing false jumps without animation.
        if(index < adapter.getCount() && index >= 0) {
            pager. setCurrentItem(index, false);
        }
    }

    public void setPageChangeListener(PageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /**
     * Called from every constructor; the pager fills the whole layout and reports page changes
     * back to this view.
     */
    public final void setup(Context context) {
        pager = new GTouchViewPager(context);
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(this);

        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void refresh() {
        if(adapter == null) {
            return;
        }
        adapter.reloadItems();
        // Existing pages are discarded here, so the next call moves the pager back to
        // selectedIndex without animation.
        pagerAdapter.notifyDataSetChanged();
        pager.  setCurrentItem(selectedIndex, false);
    }

    @Override
    public void onPageSelected(int index) {
        // selectedIndex is updated before dispatching, so a listener that calls getSelectedIndex
        // already sees the new page.
        int oldIndex = selectedIndex;
        selectedIndex = index;
        dispatchPageChange(oldIndex, index);
    }

    @Override
    public void onPageScrolled(int page, float offset, int offsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    public final void dispatchPageChange(int oldIndex, int newIndex) {
        // Nothing happens when the index did not change or no adapter is set, and pages that are
        // not currently built are skipped. For example, a move from 2 to 3 deactivates page 2,
        // activates page 3 and then calls onPageChanged(2, 3).
        if(oldIndex != newIndex && adapter != null) {
            ItemView oldItem = (ItemView)pager.findViewWithTag(oldIndex);
            if(oldItem != null) {
                adapter.onItemDeactivated(oldItem.getImageView(), oldItem.getOverlayView(), oldIndex);
            }
            ItemView newItem = (ItemView)pager.findViewWithTag(newIndex);
            if(newItem != null) {
                adapter.onItemActivated(newItem.getImageView(), newItem.getOverlayView(), newIndex);
            }
            if(pageChangeListener != null) {
                pageChangeListener.onPageChanged(oldIndex, newIndex);
            }
        }
    }
}
