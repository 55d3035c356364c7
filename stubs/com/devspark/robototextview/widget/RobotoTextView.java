/*
 * Stand-in for RobotoTextView of the robototextview library: its served build (4.0.0) extends the old
 * support library's AppCompatTextView, which this androidx app does not have (Maven has no Jetifier).
 * A plain AppCompatTextView; the library's Roboto typefaces are not applied.
 */
package com.devspark.robototextview.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RobotoTextView extends AppCompatTextView {

    public RobotoTextView(Context context) {
        super(context);
    }

    public RobotoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RobotoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
