package com.dalveren.react_lib.core;

import android.text.Layout;

public class AlignedTextSpan extends HighlightPainter {

  public AlignedTextSpan(TextLayoutProvider textLayoutProvider) {
    super(textLayoutProvider);
  }

  @Override
  public float getLineRightEdge(Layout layout, int line, int segmentEndChar) {
    // For a line that is not last, segmentEndChar must be at least 1, because the character before
    // it is read.
    boolean notLastOrLineBreak =
        !(line < layout.getLineCount() - 1
            && layout.getText().charAt(segmentEndChar - 1) == '\n');
    if (notLastOrLineBreak) {
      // Last line, or a line not ending in a line break: use the line width.
      return layout.getLineWidth(line);
    } else {
      // A line that is not last and ends in '\n' uses its right coordinate instead of its width.
      return layout.getLineRight(line);
    }
  }
}
