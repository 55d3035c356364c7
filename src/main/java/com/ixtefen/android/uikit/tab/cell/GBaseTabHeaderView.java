package com.ixtefen.android.uikit.tab.cell;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Base header view for tabs. This currently does not do much except for setting
 * the view to be clickable.
 */
public abstract class GBaseTabHeaderView extends LinearLayout implements View.OnClickListener {

    public GBaseTabHeaderView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * This is final because it runs from the constructor. The view registers itself as its own
     * click listener, so subclasses override onClick.
     */
    public final void initView(Context context) {
        setClickable(true);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

    }

    public void onSelected() {

    }

    public void onDeselected() {

    }

}
