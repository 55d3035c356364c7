package com.dalveren.sz.mediasdk.widget.tab;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/** A row of text tabs that keeps the selected one in the middle and reports each selection. */
public class CenterTabLayout extends HorizontalScrollView {

    public interface OnSelectChangeListener {
        void onSelectChange(int tabIndex, boolean animated, boolean fromClick);
    }

    private final LinearLayout tabRow;
    private OnSelectChangeListener listener;
    private int selectedIndex = -1;

    public CenterTabLayout(Context context) {
        this(context, null);
    }

    public CenterTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabRow = new LinearLayout(context);
        tabRow.setGravity(Gravity.CENTER_VERTICAL);
        addView(tabRow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnSelectChangeListener(OnSelectChangeListener listener) {
        this.listener = listener;
    }

    /** Rebuilds the tabs and selects the one titled currentTitle (else the first), reported after layout. */
    public void setTabs(List<String> titles, String currentTitle) {
        tabRow.removeAllViews();
        selectedIndex = -1;
        for (int i = 0; i < titles.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setTextColor(0xFFFFFFFF);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
            tab.setPadding(padding, 0, padding, 0);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index, true, true);
                }
            });
            tabRow.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        int current = titles.indexOf(currentTitle);
        select(current < 0 ? 0 : current, false, false);
    }

    public void showTabs() {
        setVisibility(VISIBLE);
    }

    public void hideTabs() {
        setVisibility(GONE);
    }

    private void select(final int index, final boolean animated, boolean fromClick) {
        if (index >= tabRow.getChildCount()) {
            return;
        }
        for (int i = 0; i < tabRow.getChildCount(); i++) {
            TextView tab = (TextView) tabRow.getChildAt(i);
            tab.setAlpha(i == index ? 1F : 0.6F);
            tab.setTypeface(null, i == index ? Typeface.BOLD : Typeface.NORMAL);
        }
        boolean changed = index != selectedIndex;
        selectedIndex = index;
        post(new Runnable() {
            @Override
            public void run() {
                View tab = tabRow.getChildAt(index);
                if (tab != null) {
                    int x = tab.getLeft() + tab.getWidth() / 2 - getWidth() / 2;
                    if (animated) {
                        smoothScrollTo(x, 0);
                    } else {
                        scrollTo(x, 0);
                    }
                }
            }
        });
        if (changed && listener != null) {
            if (fromClick) {
                listener.onSelectChange(index, animated, true);
            } else {
                // set by setTabs: reported once the pages (and their listeners) are up
                post(() -> listener.onSelectChange(index, false, false));
            }
        }
    }
}
