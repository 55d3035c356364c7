/*
 * Immutable value object holding the arguments of one AbsListView scroll callback, read back
 * through the accessor methods of AbsListViewScrollEvent. equals reads the other object through
 * those same accessors, so it can match any AbsListViewScrollEvent with the same five values, not
 * only this class. hashCode mixes all five fields in the same order that equals compares them.
 */
package com.dalveren.react_lib.core;

import android.widget.AbsListView;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class AbsListViewScrollEvent2 extends AbsListViewScrollEvent {
    public final AbsListView view;
    public final int scrollState;
    public final int firstVisibleItem;
    public final int visibleItemCount;
    public final int totalItemCount;

    public AbsListViewScrollEvent2(AbsListView view, int scrollState, int firstVisibleItem,
                                   int visibleItemCount, int totalItemCount) {
        // A null view is rejected here with a NullPointerException, so equals, hashCode and
        // listView() can dereference view without checking it.
        Objects.requireNonNull(view, "Null view");
        this.view = view;
        this.scrollState = scrollState;
        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AbsListViewScrollEvent) {
            AbsListViewScrollEvent that = (AbsListViewScrollEvent) o;
            // Reads the other side through its accessors rather than its fields, so an instance of
            // another AbsListViewScrollEvent subclass with the same view and counts compares
            // equal.
            return view.equals(that.listView())
                    && scrollState == that.scrollState()
                    && firstVisibleItem == that.firstVisibleItem()
                    && visibleItemCount == that.visibleItemCount()
                    && totalItemCount == that.totalItemCount();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts from view.hashCode() ^ 1000003, then for each int field multiplies the running
        // value by 1000003 and XORs in the field; int overflow wraps silently, which only
        // scrambles the bits further.
        return ((((view.hashCode() ^ 1000003) * 1000003 ^ scrollState) * 1000003 ^ firstVisibleItem) * 1000003
                ^ visibleItemCount) * 1000003 ^ totalItemCount;
    }

    @Override
    public String toString() {
        // The printed prefix is AbsListViewScrollEvent, not the runtime class name.
        return "AbsListViewScrollEvent{view=" + view + ", scrollState=" + scrollState + ", firstVisibleItem="
                + firstVisibleItem + ", visibleItemCount=" + visibleItemCount + ", totalItemCount="
                + totalItemCount + "}";
    }

    @Override
    public int visibleItemCount() {
        return visibleItemCount;
    }

    @Override
    public int firstVisibleItem() {
        return firstVisibleItem;
    }

    @Override
    public int scrollState() {
        return scrollState;
    }

    @Override
    public int totalItemCount() {
        return totalItemCount;
    }

    @Override
    @NonNull
    public AbsListView listView() {
        return view;
    }
}
