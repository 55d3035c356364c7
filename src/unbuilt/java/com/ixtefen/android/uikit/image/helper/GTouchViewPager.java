/*
 * Pager whose scroll check defers to the image itself when the child being tested is a
 * GTouchImageLoadingView.
 */
package com.ixtefen.android.uikit.image.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixtefen.android.uikit.image.browser.BBTouchViewPager;
import com.ixtefen.android.uikit.image.touch.GTouchImageLoadingView;

public class GTouchViewPager extends BBTouchViewPager{

    public GTouchViewPager(Context context) {
        super(context);
    }

    public GTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canScroll(View view, boolean arg1, int arg2, int arg3,
            int arg4) {
        // For image views the third argument goes to canScrollImage() and its answer replaces the
        // inherited check; every other view uses the inherited logic.
        if(view instanceof GTouchImageLoadingView) {
            return ((GTouchImageLoadingView)view).canScrollImage(arg2);
        }
        return super.canScroll(view, arg1, arg2, arg3, arg4);
    }
}
