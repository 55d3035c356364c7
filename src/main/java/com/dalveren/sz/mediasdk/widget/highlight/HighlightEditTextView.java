/*
 * Adds to the auto-sizing edit field a highlight background painted behind the text, and
 * selection-change notifications. onDraw lets the HighlightPainter draw first so the text lands on
 * top, and the radius and colours are forwarded to that painter. Each selection change is stored
 * in selectionStart and selectionEnd and sent to every registered listener. During a batch edit
 * the notification is held back and sent once when the batch ends.
 */
package com.dalveren.sz.mediasdk.widget.highlight;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.dalveren.react_lib.core.AlignedTextSpan;
import com.dalveren.react_lib.core.HighlightDrawable;
import com.dalveren.react_lib.core.HighlightPainter;
import com.dalveren.react_lib.core.PaddingHelper;
import com.dalveren.react_lib.core.TextLayoutProvider;
import com.dalveren.sz.mediasdk.mediautils.ScreenUtils;

import java.util.ArrayList;

public class HighlightEditTextView extends AutoSizeEditText implements HighlightDrawable, TextLayoutProvider {

    public HighlightPainter highlightDrawer;
    public PaddingHelper highlightHelper;
    /**
     * True between onBeginBatchEdit and onEndBatchEdit. selectionPending records that a selection
     * change arrived in that span, so listeners get a single callback with the final range.
     */
    public boolean batchEditing;
    public boolean selectionPending;
    public ArrayList<SelectionListener> selectionListeners;
    public int selectionStart;
    public int selectionEnd;

    public HighlightEditTextView(Context context) {
        super(context);
        initHighlight(false);
    }

    public HighlightEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHighlight(false);
    }

    public HighlightEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHighlight(false);
    }

    @Override
    public void onBeginBatchEdit() {
        super.onBeginBatchEdit();
        batchEditing = true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Painting the highlight before super.onDraw puts the text over it.
        highlightDrawer.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public void onEndBatchEdit() {
        super.onEndBatchEdit();
        batchEditing = false;
        if (selectionPending) {
            selectionPending = false;
            notifySelectionChanged();
        }
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // The range is stored even when notification is deferred, so the later callback reports
        // the newest positions.
        selectionStart = selStart;
        selectionEnd = selEnd;
        if (batchEditing) {
            selectionPending = true;
        } else {
            notifySelectionChanged();
        }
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
     * All three constructors pass false, so the plain HighlightPainter is used. Both branches give
     * the PaddingHelper 3 dp converted to pixels.
     */
    public void initHighlight(boolean aligned) {
        if (aligned) {
            highlightDrawer = new AlignedTextSpan(this);
            highlightHelper = new PaddingHelper(this, ScreenUtils.dip2px(getContext(), 3));
        } else {
            highlightDrawer = new HighlightPainter(this);
            highlightHelper = new PaddingHelper(this, ScreenUtils.dip2px(getContext(), 3));
        }
        selectionListeners = new ArrayList<>();
    }

    @Override
    public void setRadius(float rad) {
        highlightDrawer.setRadius(rad);
    }

    @Override
    public void setHighlightBgColor(int color) {
        highlightDrawer.setHighlightBgColor(color);
    }

    /**
     * Listeners are called in the order they were added and are not deduplicated; a listener added
     * twice is called twice.
     */
    public void addSelectionListener(@NonNull SelectionListener listener) {
        selectionListeners.add(listener);
    }

    public final void notifySelectionChanged() {
        // selectionListeners is assigned only in initHighlight, after the superclass constructor,
        // so a selection callback made from that constructor would arrive while it is still null.
        if (selectionListeners != null) {
            for (SelectionListener listener : selectionListeners) {
                listener.onSelectionChanged(selectionStart, selectionEnd);
            }
        }
    }

    public void setHighlightColors(int txtColor, int hltColor) {
        setTextColor(txtColor);
        highlightDrawer.setHighlightBgColor(hltColor);
        // Only white text on a fully transparent highlight gets a 6 px shadow in black at alpha
        // 0x40. Any other pair removes the shadow, because a zero radius clears the layer.
        if (txtColor == 0xFFFFFFFF && hltColor == 0x0) {
            setShadowLayer(6, 0, 0, 0x40000000);
        } else {
            setShadowLayer(0, 0, 0, 0);
        }
    }

    /**
     * Receives the latest selection range, either right away or once after a batch edit ends.
     */
    public interface SelectionListener {
        void onSelectionChanged(int start, int end);
    }
}
