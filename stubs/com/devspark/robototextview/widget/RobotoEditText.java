/*
 * Stand-in for RobotoEditText of the robototextview library: its served build (4.0.0) extends the old
 * support library's AppCompatEditText, which this androidx app does not have (Maven has no Jetifier).
 * A plain AppCompatEditText; the library's Roboto typefaces are not applied.
 */
package com.devspark.robototextview.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class RobotoEditText extends AppCompatEditText {

    public RobotoEditText(Context context) {
        super(context);
    }

    public RobotoEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RobotoEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
