/*
 * Draws a horizontal and a vertical guide line from the media_sdk_view_line layout. Callers can
 * show or hide each line, resize the box that holds the horizontal line, and read that box's
 * center in screen coordinates. The child views are looked up during construction, so every other
 * method relies on initViews having run first.
 */
package com.dalveren.sz.mediasdk.ui.view.edit.line;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.dalveren.sz.mediasdk.R;

public class MediaPickEditLineView extends RelativeLayout {

  public View verticalLine;
  public View horizontalLine;
  public RelativeLayout horizontalLayout;

  public MediaPickEditLineView(Context context) {
    // All constructors chain to the three-argument one, so initViews runs exactly once whichever
    // is used.
    this(context, null);
  }

  public MediaPickEditLineView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MediaPickEditLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    initViews(context);
  }

  public void setHorizontalLineVisible(boolean visible) {
    // GONE rather than INVISIBLE, so a hidden line takes no layout space.
    horizontalLine.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  public void setVerticalLineVisible(boolean visible) {
    verticalLine.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  /**
   * For example, a box at screen (100, 200) measuring 80x40 gives {140, 220}. The measured size is
   * used, so before the first layout the result is just the top-left corner. Integer division
   * drops half a pixel on odd sizes.
   */
  public int[] getCenterLocation() {
    int[] loc = new int[2];
    horizontalLayout.getLocationOnScreen(loc);

    int centerX = loc[0] + horizontalLayout.getMeasuredWidth() / 2;
    int centerY = loc[1] + horizontalLayout.getMeasuredHeight() / 2;

    return new int[]{
        centerX,
        centerY
    };
  }

  public final void initViews(Context context) {
    // Passing this with attachToRoot true adds the inflated children to this layout, and the
    // returned view is this layout itself.
    View view = LayoutInflater.from(context).inflate(R.layout.media_sdk_view_line, this, true);

    horizontalLine = view.findViewById(R.id.view_horizontal_line);
    verticalLine = view.findViewById(R.id.view_vertical_line);
    horizontalLayout = view.findViewById(R.id.lyt_horizontal_line);

  }

  public void setLineSize(int width, int height) {
    // The cast requires horizontalLayout's parent in the layout file to be a RelativeLayout.
    // setLayoutParams then requests a new layout with the size.
    LayoutParams layoutParams = (LayoutParams) horizontalLayout.getLayoutParams();

    layoutParams.width = width;
    layoutParams.height = height;

    horizontalLayout.setLayoutParams(layoutParams);
  }

}
