package com.ixtefen.android.uikit.tab.cell;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Base content view for tabs. Subclasses can react to onAttach, onSelected and
 * onDeselected events.
 * <p>
 * Note that it does not provide any method to obtain the tab data for the view.
 */
public abstract class GBaseTabContentView extends LinearLayout {
    public GBaseTabContentView(Context context) {
        super(context);
    }

    public GBaseTabContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The three-argument LinearLayout constructor needs API 11; the annotation only silences lint.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public GBaseTabContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onAttach() {

    }

    /**
     * These hooks do nothing by default. BaseTabAdapter calls onSelected whenever the content
     * view's tab is selected, whether by swiping or tapping.
     */
    public void onSelected() {

    }

    public void onDeselected() {

    }

}
