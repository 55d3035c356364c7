/*
 * A non-editable Roboto text view that paints a highlight background behind its text through a
 * HighlightPainter. It exposes the same colour, radius and inset hooks as HighlightEditTextView,
 * without auto sizing or selection listeners.
 */
package com.dalveren.sz.mediasdk.widget.highlight;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.devspark.robototextview.widget.RobotoTextView;
import com.dalveren.react_lib.core.HighlightDrawable;
import com.dalveren.react_lib.core.HighlightPainter;
import com.dalveren.react_lib.core.PaddingHelper;
import com.dalveren.react_lib.core.TextLayoutProvider;
import com.dalveren.sz.mediasdk.mediautils.ScreenUtils;

public class HighlightTextView extends RobotoTextView implements HighlightDrawable, TextLayoutProvider {

    public HighlightPainter highlightDrawer;
    public PaddingHelper highlightHelper;

    public HighlightTextView(Context context) {
        super(context);
        initHighlight();
    }

    public HighlightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHighlight();
    }

    public HighlightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHighlight();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The highlight is drawn first so the text is painted on top of it.
        highlightDrawer.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public int getLeadingInset(boolean first, boolean last) {
        return highlightHelper.getVerticalPadding(first, last);
    }

    @Override
    public int getTrailingInset(boolean first, boolean last) {
        return highlightHelper.getInset(first, last);
    }

    @Override
    public int getTopInset(boolean first, boolean last) {
        return highlightHelper.getHorizontalPadding(first, last);
    }

    @Override
    public int getBottomInset(boolean first, boolean last) {
        return highlightHelper.getTopPadding(first, last);
    }

    /**
     * Runs from each constructor after the superclass one. Clearing the view's background leaves
     * the painter's highlight as the only fill behind the text.
     */
    public final void initHighlight() {
        highlightDrawer = new HighlightPainter(this);
        highlightHelper = new PaddingHelper(this, ScreenUtils.dip2px(getContext(), 3));
        setBackground(null);
    }

    @Override
    public void setRadius(float rad) {
        highlightDrawer.setRadius(rad);
    }

    @Override
    public void setHighlightBgColor(int color) {
        highlightDrawer.setHighlightBgColor(color);
    }

    public void setHighlightColors(int txtColor, int hltColor) {
        setTextColor(txtColor);
        highlightDrawer.setHighlightBgColor(hltColor);
        // White text on a fully transparent highlight gets a 6 px shadow in black at alpha 0x40.
        // Other combinations clear the shadow, since a radius of 0 removes the layer.
        if (txtColor == 0xFFFFFFFF && hltColor == 0x0) {
            setShadowLayer(6, 0, 0, 0x40000000);
        } else {
            setShadowLayer(0, 0, 0, 0);
        }
    }
}
