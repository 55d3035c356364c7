/*
 * Checks positions before passing header and content creation to subclass factories, gives every
 * header an equal share of the row, and turns selection changes into onDeselected and onSelected
 * calls on the views. Subclasses supply getCount, createTabView, newHeaderView and newContentView.
 */
package com.ixtefen.android.uikit.tab;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixtefen.android.uikit.tab.cell.GBaseTabContentView;
import com.ixtefen.android.uikit.tab.cell.GBaseTabHeaderView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Base TabAdapter implementation that creates the tab header and content views by position
 * and notifies them when the tab selection changes.
 */
public abstract class BaseTabAdapter implements GTabView.TabAdapter {
    /**
     * Weak references let views dropped by the tab view be garbage collected; reset() empties both
     * lists.
     */
    public ArrayList<WeakReference<GBaseTabHeaderView>> headerRefs = new ArrayList<>();
    public ArrayList<WeakReference<GBaseTabContentView>> contentRefs = new ArrayList<>();

    @Override
    public void reset() {
        headerRefs.clear();
        contentRefs.clear();
    }

    @Override
    public void onTabSelectionChanged(int prevPosition, int currPosition, View prevHeader, View currHeader, View prevContent, View currContent, boolean isSwiping) {
        // A previous position of -1 means no tab was selected before, so there is nothing to
        // deselect.
        if (prevPosition != -1) {
            // The instanceof checks skip views that do not extend the base header or content
            // classes, so plain views also work.
            if (prevHeader instanceof GBaseTabHeaderView) {
                ((GBaseTabHeaderView) prevHeader).onDeselected();
            }
            if (prevContent instanceof GBaseTabContentView) {
                ((GBaseTabContentView) prevContent).onDeselected();
            }
        }
        if (currHeader instanceof GBaseTabHeaderView) {
            ((GBaseTabHeaderView) currHeader).onSelected();
        }
        // The header and the content view are both told they are selected, whether the tab
        // was swiped to or tapped.
        if (currContent instanceof GBaseTabContentView) {
            ((GBaseTabContentView) currContent).onSelected();
        }
    }

    @Override
    public GBaseTabContentView createContentView(Context context, int position) {
        // Positions outside 0..getCount()-1 return null without calling the factory; with
        // getCount() of 3, positions -1 and 3 return null, while 0 to 2 reach newContentView.
        if (position >= getCount() || position < 0) {
            return null;
        }

        GBaseTabContentView view = newContentView(context, position);
        return view;
    }

    @Override
    public GBaseTabHeaderView createHeaderView(Context context, int position) {
        if (position >= getCount() || position < 0) {
            return null;
        }

        GBaseTabHeaderView view = newHeaderView(context, position);
        return view;
    }

    @Override
    public LinearLayout.LayoutParams createHeaderLayoutParams(Context context, int position) {
        // Width 0 with weight 1 makes a horizontal LinearLayout split its width evenly, so four
        // headers each take a quarter.
        return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
    }

    @Override
    public abstract int getCount();

    @Override
    public abstract View createTabView(Context context);

    public abstract GBaseTabHeaderView newHeaderView(Context context, int position);

    public abstract GBaseTabContentView newContentView(Context context, int position);
}
