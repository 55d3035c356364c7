/*
 * Reports whether an AbsListView is scrolled to its start or end by comparing its visible children
 * with the adapter count and the list padding.
 */
package com.dalveren.react_lib.core;

import android.view.View;
import android.widget.AbsListView;

public class ListViewScrollHelper implements ScrollEdgeProvider {
    public final AbsListView listView;

    public ListViewScrollHelper(AbsListView listView) {
        super();
        this.listView = listView;
    }

    /**
     * Needs at least one child, which isAtEnd checks first. With first visible position 10, 5
     * children and 20 items, lastAdapterItem is 15 < 20, so true; otherwise a last child reaching
     * below the bottom padding still counts.
     */
    public boolean hasMoreBelow() {
        int childCount = listView.getChildCount();
        int adapterCount = listView.getCount();
        int lastAdapterItem = listView.getFirstVisiblePosition() + childCount;
        View last = listView.getChildAt(childCount - 1);
        int bottom = last.getBottom();

        return (lastAdapterItem < adapterCount) || (bottom > listView.getHeight() - listView.getListPaddingBottom());
    }

    public boolean hasMoreAbove() {
        View first = listView.getChildAt(0);
        int top = first.getTop();

        return (listView.getFirstVisiblePosition() > 0) || (top < listView.getListPaddingTop());
    }

    @Override
    public View getView() {
        return listView;
    }

    @Override
    public boolean isAtEnd() {
        return listView.getChildCount() > 0 && !hasMoreBelow();
    }

    @Override
    public boolean isAtStart() {
        return listView.getChildCount() > 0 && !hasMoreAbove();
    }
}
