/*
 * Shows adapter pages in a GTouchViewPager that fills this layout, with an inner PagerAdapter
 * wrapping each page in an ItemView that stacks an image view under an optional overlay. Each
 * ItemView is tagged with its Integer position, which lets page-change handling find the page left
 * and the page entered, tell the adapter, then tell the PageChangeListener. refresh() reloads the
 * adapter's data, tells the pager its content changed and returns to selectedIndex. selectedIndex
 * is written only in onPageSelected().
 */
package com.ixtefen.android.uikit.image.browser;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.ixtefen.android.uikit.image.helper.GTouchViewPager;

public class GImageBrowserView extends RelativeLayout implements BBTouchViewPager.OnPageChangeListener2 {

    //data
    public int selectedIndex;

    //views
    public GTouchViewPager viewPager;

    //listener
    public PageChangeListener pageChangeListener;

    public static interface PageChangeListener {
        void onPageChanged(int origin, int current);
    }

    public static interface ImageBrowserAdapter {
        View createImageView(Context context, int position);
        View createOverlayView(Context context, int position);
        int getCount();
        void onItemSelected(View imageView , View overlayView , int position);
        void onItemUnselected(View imageView , View overlayView , int position);
        void reloadData();
        void recycleItem(View imageView , View overlayView , int position);
    }

    /**
     * Page container; the overlay is added after the image, so it draws on top of it.
     */
    public static class ItemView extends FrameLayout {
        public View imageView; 
        public View overlayView;

        public ItemView(Context context) {
            super(context);
            setBackgroundColor(Color.TRANSPARENT);
        }

        public void setImageView(View view) {
            this.imageView = view;
            this.addView(
                    imageView,
                    new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT ,
                            ViewGroup.LayoutParams.MATCH_PARENT));
        }

        public void setOverlayView(View view) {
            this.overlayView = view;
            this.addView(
                    overlayView,
                    new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
        }

        public View getImageView() { return imageView; }
        public View getOverlayView() { return overlayView; }
    }

    public ImageBrowserAdapter adapter;
    public void setAdapter(ImageBrowserAdapter adapter) {
        this.adapter = adapter;
    }

    public void setPageChangeListener(PageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    public GImageBrowserView(Context context) {
        super(context);
        initViews(context);
    }

    public GImageBrowserView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public GImageBrowserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public final void initViews(Context context) {
        viewPager = new GTouchViewPager(context);
        // pagerAdapter is a field initializer, so it is already set when the constructors reach
        // initViews().
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);

        this.addView(
                viewPager,
                new LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT ,
                        ViewGroup.LayoutParams.MATCH_PARENT ));
    }

    public void setSelectedIndex(int index) {
        // Out-of-range indexes are ignored; selectedIndex is not written here but only when the
        // pager reports the page through onPageSelected().
        if (index < adapter.getCount() && index >= 0) {
            viewPager.setCurrentItem(index, false);
        }
    }    

    public void refresh() {
        if(adapter == null) return;
        // Data is reloaded before notifyDataSetChanged() so the pager reads the new count.
        adapter.reloadData();
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(selectedIndex, false);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int index) {
        // The old index is kept so listeners get both pages; swiping from page 2 to page 3 calls
        // notifyPageChanged(2, 3).
        int tempIndex = selectedIndex;
        selectedIndex = index;
        notifyPageChanged(tempIndex, selectedIndex);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    public final void notifyPageChanged(int origin, int current) {
        if(origin == current) return;
        if(adapter == null) return;

        // findViewWithTag matches the boxed position by equals(), so only pages still attached are
        // found; a page the pager has already destroyed gets no callback.
        ItemView view = (ItemView)viewPager.findViewWithTag(origin);
        if(view != null) {
            adapter.onItemUnselected(
                    view.getImageView() , view.getOverlayView() , origin);
        }

        view = (ItemView)viewPager.findViewWithTag(current);
        if(view != null) {
            adapter.onItemSelected(
                    view.getImageView() , view.getOverlayView() , current);
        }

        if(pageChangeListener != null) {
            pageChangeListener.onPageChanged(origin, current);
        }
    }

    public PagerAdapter pagerAdapter = new PagerAdapter() {

        @Override
        public int getCount() {
            return adapter != null ? adapter.getCount() : 0;
        }

        @Override
        public boolean isViewFromObject(View v, Object obj) {
            // instantiateItem() returns the ItemView itself as the page key, so a page matches its
            // key when they are the same object.
            return v.equals(obj);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Context context = container.getContext();
            ItemView parent = new ItemView(context);
            // Integer position that notifyPageChanged() looks up.
            parent.setTag(position);

            // Null views from the adapter are skipped, leaving the ItemView without that layer.
            View imageView = adapter.createImageView(context, position);
            if(imageView != null) {
                parent.setImageView(imageView);
            }

            View overlayView = adapter.createOverlayView(context, position);
            if(overlayView != null) {
                parent.setOverlayView(overlayView);
            }

            container.addView(parent);
            return parent;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ItemView pager = (ItemView)object;
            // The adapter recycles the page's views before the page is removed from the pager.
            adapter.recycleItem(pager.getImageView(), pager.getOverlayView(), position);
            container.removeView((View)object);
        }
    };
}
