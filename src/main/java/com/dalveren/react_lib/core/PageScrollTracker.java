/*
 * Tracks a ViewPager's scroll position through its page-change callbacks to tell whether it rests
 * exactly on the first or last page.
 */
package com.dalveren.react_lib.core;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class PageScrollTracker implements ScrollEdgeProvider, ViewPager.OnPageChangeListener {
    public final ViewPager viewPager;
    public int currentPage = 0;
    public float pageOffset;

    public PageScrollTracker(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        // Seeded from the current item because no scroll callback has fired yet.
        this.currentPage = viewPager.getCurrentItem();
        pageOffset = 0;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the left-most visible page and positionOffset the fraction in [0, 1)
        // scrolled toward the next one.
        this.currentPage = position;
        this.pageOffset = positionOffset;
    }

    @Override
    public View getView() {
        return viewPager;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public boolean isAtEnd() {
        // With 3 pages this is true only at currentPage 2 with offset 0; an adapter must be set on
        // the pager.
        return currentPage == viewPager.getAdapter().getCount() - 1 && pageOffset == 0;
    }

    @Override
    public boolean isAtStart() {
        return currentPage == 0 && pageOffset == 0;
    }
}
