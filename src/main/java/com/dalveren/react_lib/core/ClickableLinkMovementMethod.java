/*
 * Touch handler for TextViews holding ClickableSpans. On press and release it maps the touch point
 * to a character offset, fires the first span's click on release only, and consumes the event;
 * other actions and touches outside a link go to LinkMovementMethod.
 */
package com.dalveren.react_lib.core;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class ClickableLinkMovementMethod extends LinkMovementMethod {
	@Override
	public boolean onTouchEvent(TextView widget, Spannable buffer,
	                            MotionEvent event) {
		int action = event.getAction();

		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
			int x = (int) event.getX();
			int y = (int) event.getY();

			// Convert view coordinates to layout coordinates by removing padding and adding
			// scroll: a touch at x=40 with 16px left padding and 10px horizontal scroll maps to
			// layout x=34.
			x -= widget.getTotalPaddingLeft();
			y -= widget.getTotalPaddingTop();

			x += widget.getScrollX();
			y += widget.getScrollY();

			Layout layout = widget.getLayout();
			int line = layout.getLineForVertical(y);
			int off = layout.getOffsetForHorizontal(line, x);

			ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

			if (link.length != 0) {
				if (action == MotionEvent.ACTION_UP) {
					link[0].onClick(widget);
				}
				// Each press or release on a link adds a transparent BackgroundColorSpan over it
				// and clears the selection, so the link shows no highlight.
				buffer.setSpan(new BackgroundColorSpan(0), buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				Selection.removeSelection(buffer);
				return true;
			}
		}

		return super.onTouchEvent(widget, buffer, event);
	}
}
