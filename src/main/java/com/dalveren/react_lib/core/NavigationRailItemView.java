/*
 * Supplies the navigation rail variant of Material's NavigationBarItemView. The base class builds
 * the item from the layout and icon-margin dimension these getters return, and onMeasure changes
 * the height only when the parent leaves it unspecified.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.google.android.material.R;
import com.google.android.material.navigation.NavigationBarItemView;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public final class NavigationRailItemView extends NavigationBarItemView {
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // In UNSPECIFIED mode the spec size is only a hint; height becomes the larger of it and
        // the measured height, e.g. measured 56 with hint 80 gives 80.
        if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED) {
            int size = View.MeasureSpec.getSize(heightMeasureSpec);
            // In UNSPECIFIED mode resolveSizeAndState returns the requested size as is, and the 0
            // child state adds no too-small flag; width and its state are kept from the base
            // measure.
            setMeasuredDimension(getMeasuredWidthAndState(), View.resolveSizeAndState(Math.max(getMeasuredHeight(), size), heightMeasureSpec, 0));
        }
    }

    public NavigationRailItemView(@NonNull Context context) {
        super(context);
    }

    @Override
    @DimenRes
    public int getItemDefaultMarginResId() {
        return R.dimen.mtrl_navigation_rail_icon_margin;
    }

    @Override
    @LayoutRes
    public int getItemLayoutResId() {
        return R.layout.mtrl_navigation_rail_item;
    }
}
