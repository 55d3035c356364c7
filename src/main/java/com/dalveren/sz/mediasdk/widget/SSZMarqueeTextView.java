/*
 * A RobotoTextView that always reports itself focused, so TextView behaviour gated on focus, such
 * as marquee scrolling, runs as if the view held real focus.
 */
package com.dalveren.sz.mediasdk.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.devspark.robototextview.widget.RobotoTextView;

public class SSZMarqueeTextView extends RobotoTextView {

    public SSZMarqueeTextView(Context context) {
        super(context);
    }

    public SSZMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SSZMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
