/*
 * Fills a GFluidLayout with one child view per adapter position, created by TagAdapter in index
 * order. Set the adapter, then call refresh() to build the children.
 */
package com.ixtefen.android.uikit.fluid.tagcloud;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixtefen.android.uikit.fluid.GFluidLayout;

public class GTagCloud extends GFluidLayout {

    public interface TagAdapter {
        View createView(Context context , int index);
        int getCount();
    }

    public TagAdapter adapter;

    public void refresh() {
        // With no adapter the existing children stay; otherwise every child is removed and
        // recreated, so views are never reused between refreshes.
        if(adapter == null) {
            return;
        }
        removeAllViews();
        int count = adapter.getCount();
        for(int i=0;i<count;i++) {
            addView(adapter.createView(getContext(), i));
        }
    }

    public GTagCloud(Context context) {
        super(context);
    }

    public GTagCloud(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GTagCloud(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
    }
}
