// Stand-in for the rn-recyclerview npm library's row wrapper (no Maven artifact): holds one item view for the adapter's view holder, at the size React laid it out.
package com.ixtefen.rnrecyclerview.library.recycler.rename;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.dalveren.react_lib.core.ReactRecyclerAdapter;

public class ReactWrappableViewGroup extends FrameLayout {
    public final ReactRecyclerAdapter adapter;

    public ReactWrappableViewGroup(Context context, ReactRecyclerAdapter adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View child = getChildAt(0);
        child.measure(MeasureSpec.makeMeasureSpec(child.getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(child.getHeight(), MeasureSpec.EXACTLY));
        setMeasuredDimension(child.getWidth(), child.getHeight());
    }
}
