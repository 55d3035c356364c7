/*
 * Forces every line of the spanned text to a fixed pixel height by rewriting the font metrics that
 * Android passes to chooseHeight.
 */
package com.dalveren.react_lib.core;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

public class FixedLineHeightSpan implements LineHeightSpan {
  public final int lineHeight;

  public FixedLineHeightSpan(float lineHeight) {
    // Rounded up, so 20.3 becomes 21.
    this.lineHeight = (int)Math.ceil((double)lineHeight);
  }

  @Override
  public void chooseHeight( CharSequence text, int start, int end, int spanstartv, int lineHeight,  android.graphics.Paint.FontMetricsInt fm) {
    int descent = fm.descent;
    if (descent > this.lineHeight) {
      fm.top = fm.ascent = 0;
      fm.bottom = fm.descent = Math.min(this.lineHeight, descent);
    } else if (descent - fm.ascent > this.lineHeight) {
      fm.ascent = -this.lineHeight + descent;
      fm.top = fm.ascent;
      fm.bottom = descent;
    } else if (fm.bottom - fm.ascent > this.lineHeight) {
      fm.bottom = fm.ascent + this.lineHeight;
      fm.top = fm.ascent;
    } else if (fm.bottom - fm.top > this.lineHeight) {
      fm.top = fm.bottom - this.lineHeight;
    } else {
      // spread the remaining space evenly above and below
      double extra = (double)(this.lineHeight - (fm.bottom - fm.top)) / (double)2.0F;
      // An odd surplus puts the extra pixel above the text: a 21-pixel line over 16 pixels of
      // metrics moves top up by 3 and bottom down by 2.
      fm.top = (int)((double)fm.top - Math.ceil(extra));
      fm.bottom = (int)((double)fm.bottom + Math.floor(extra));
      fm.ascent = fm.top;
      fm.descent = fm.bottom;
    }

  }
}
