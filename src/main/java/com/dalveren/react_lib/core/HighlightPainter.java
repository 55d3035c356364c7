/*
 * Paints rounded background highlights behind text laid out by a TextLayoutProvider. On each draw,
 * the pooled rects and paths from the previous frame are released. buildLines then groups
 * consecutive non-blank layout lines into one LineHighlight per block and gives each line an inset
 * rect. Each LineHighlight outlines its rects with corners chosen from its neighbours and fills
 * the union as one path. RectF and Path objects come from two small pools shared by the painter
 * and its inner LineHighlight instances, so colour, radius and shadow changes show from the next
 * draw.
 */
package com.dalveren.react_lib.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.Layout;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.util.Pools;

import com.dalveren.sz.mediasdk.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HighlightPainter implements HighlightDrawable {

  public static final String TAG = "HighlightPainter";

  /**
   * Corner constants choose which quarter-circle addEdge traces around a corner point;
   * EDGE_STRAIGHT replaces the arc with two straight segments.
   */
  public static final int CORNER_TOP_LEFT = 1;
  public static final int CORNER_BOTTOM_LEFT = 2;
  public static final int CORNER_BOTTOM_RIGHT = 3;
  public static final int CORNER_TOP_RIGHT = 4;

  public static final int EDGE_STRAIGHT = 5;

  public final Paint paint = new Paint();
  public TextLayoutProvider textView;
  /**
   * Groups built by buildLines, one per block of consecutive non-blank lines; copy-on-write, so
   * draw iterates over a snapshot.
   */
  public final CopyOnWriteArrayList<LineHighlight> lines = new CopyOnWriteArrayList<>();
  /**
   * Corner radius, also the unit for the width and edge tolerances used when merging and aligning
   * rects.
   */
  public float radius = ResourceUtils.getDimension(R.dimen.dp6);

  /**
   * Fully transparent by default, so nothing is visible until setHighlightBgColor supplies a
   * colour.
   */
  public int highlightBgColor = 0x00000000;


  /**
   * Each pool keeps at most 10 released objects; acquire returns null when a pool is empty and
   * callers then allocate.
   */
  public final Pools.Pool<RectF> rectPool = new Pools.SimplePool<>(10);
  public final Pools.Pool<Path> pathPool = new Pools.SimplePool<>(10);
  public HighlightPainter(TextLayoutProvider textView) {
    this.textView = textView;
    initPaint();
  }



  @Override
  public void draw(Canvas canvas) {
    // Releasing first empties lines, because buildLines only appends groups and would otherwise
    // keep last frame's groups with their in-place adjusted rects.
    releaseLines();
    buildLines();
    for (LineHighlight line: lines){
      line.draw(canvas);
    }
  }

  @Override
  public void setHighlightBgColor(int color) {
    this.highlightBgColor = color;
    paint.setColor(highlightBgColor);
    paint.setStyle(Paint.Style.FILL);
  }

  /**
   * The oval comes from the rect pool; start is arcTo's start angle, end is passed as its sweep
   * angle, and connect is its forceMoveTo flag, so false joins the current point to the arc start
   * with a line.
   */
  public final void addArc(Path path,float left,float top,float right,float bottom, int start, int end, boolean connect) {
    RectF rect = acquireRect();
    rect.set(left,top,right,bottom);
    path.arcTo(rect,start,end,connect);
  }

  public final void buildLines() {
    LineHighlight lineHighlight = null;
    Layout layout = textView.getLayout();
    for (int i = 0; i < layout.getLineCount(); i++) {
      CharSequence prevText = "";
      int prevStart = i - 1;
      if (prevStart >= 0) {
        int start = layout.getLineStart(prevStart);
        int end = layout.getLineEnd(prevStart);
        prevText = layout.getText().subSequence(start, end);
      }
      boolean isFirstLine = TextUtils.isEmpty(prevText) || TextUtils.equals("\n", prevText);

      CharSequence nextText = "";
      int nextStart = i + 1;
      if (nextStart < layout.getLineCount()) {
        int start = layout.getLineStart(nextStart);
        int end = layout.getLineEnd(nextStart);
        nextText = layout.getText().subSequence(start, end);
      }
      // Likewise a line closes a block when the following line is blank or absent, so the final
      // layout line always closes one.
      boolean isLastLine = TextUtils.isEmpty(nextText) || TextUtils.equals("\n", nextText);

      // Blank lines after a closed block keep pointing at that group, which is already in lines
      // and is not added again.
      if (isFirstLine || lineHighlight == null) {
        lineHighlight = new LineHighlight();
      }
      int lineEnd = layout.getLineEnd(i);
      RectF rect =  acquireRect();
      // The provider's insets receive the block-position flags, so the first and last line of a
      // block can be padded differently from inner lines.
      rect.set(layout.getLineLeft(i) + textView.getLeadingInset(isFirstLine, isLastLine),
              layout.getLineTop(i) + textView.getTopInset(isFirstLine, isLastLine),
              getLineRightEdge(layout, i, lineEnd) + textView.getTrailingInset(isFirstLine, isLastLine),
              layout.getLineBottom(i) + textView.getBottomInset(isFirstLine, isLastLine));
      int start = layout.getLineStart(i);
      CharSequence currentLine = layout.getText().subSequence(start, lineEnd);
      // Blank lines get no rect, so a block's rects cover only lines with text.
      if (!TextUtils.isEmpty(currentLine) && !TextUtils.equals("\n", currentLine)) {
        lineHighlight.addRect(rect);
      }
      // A group is listed when its last line is reached; the contains check stops it being listed
      // twice.
      if (isLastLine && !lines.contains(lineHighlight)) {
        lines.add(lineHighlight);
      }
    }
  }

  public final RectF acquireRect() {
    RectF rect = rectPool.acquire();
    if (rect == null) {
      rect = new RectF();
    } else {
      // Reused rects are emptied so no coordinates carry over from the previous frame.
      rect.setEmpty();
    }
    return rect;
  }

  public final void releaseLines() {
    for (LineHighlight line : lines) {
      line.release();
    }
    lines.clear();
  }

  public final void initPaint() {
    paint.setColor(highlightBgColor);
    paint.setStyle(Paint.Style.FILL);
    paint.setStrokeWidth(0);
    paint.setAntiAlias(true);
  }

  @Override
  public void setRadius(float radius) {
    // Read by addRect during buildLines and by draw, so both merging tolerances and corner size
    // change from the next frame.
    this.radius = radius;
  }


  public void setShadow(float  left,float top,float right,int color) {
    // The three floats are passed, in order, as setShadowLayer's blur radius, x offset and y
    // offset.
    paint.setShadowLayer(left,top,right,color);
  }

  public float getLineRightEdge(Layout layout,int line,int lineEnd) {
    // Overridable hook for a line's right edge; this version ignores lineEnd and uses the layout's
    // line right.
    return layout.getLineRight(line);
  }

  /**
   * One block's highlight: rects keeps the line rects as given, mergedRects keeps adjusted copies
   * at the same indices, and paths holds one outline per rect until release.
   */
  public class LineHighlight {
    // 当前行高亮rect
    public final ArrayList<RectF> rects = new ArrayList<>();
    // 当前行rect pathRect 绘制区间
    public final List<Path> paths = new ArrayList<>();
    // 和当前行相邻的用来修正路径的rect
    public final ArrayList<RectF> mergedRects = new ArrayList<>();
    // 当前行轮廓绘制范围
    public float lastX,lastY;

    public LineHighlight() {
    }


    public final void setLastPoint(float x, float y) {
      lastX = x;
      lastY = y;
    }

    public final Path obtainPath() {
      Path path = pathPool.acquire();
      if (path==null) {
        path = new Path();
      } else {
        // Pooled paths are reset on reuse so old contours are not drawn again.
        path.reset();
      }
      return path;
    }

    /**
     * Returns every rect and path of this group to the shared pools; once a pool holds 10, further
     * releases are dropped.
     */
    public void release() {
      for (RectF rectF : rects) {
        rectPool.release(rectF);
      }
      rects.clear();
      for (RectF rectF : mergedRects) {
        rectPool.release(rectF);
      }
      mergedRects.clear();
      for (Path path : paths) {
        pathPool.release(path);
      }
      paths.clear();
    }

    public boolean addRect(RectF rect) {
      // do not use input rect, because belows methods change object state
      RectF merged = acquireRect();
      merged.set(rect);
      mergedRects.add(merged);
      RectF oriRect = rect;
      // when adding current line, also should change previous line, so loop order is in reverse
      for (int i = rects.size() - 1; i >= 0; i--) {
        RectF preOriRect = rects.get(i);
        RectF prevMerged = mergedRects.get(i);
        // Neighbouring copies whose widths differ by less than two radii both take the larger
        // width, anchored at their original left. With radius 6, widths 100 and 108 both become
        // 108; adding 115 then lifts the second to 115 and, on the next step, the first too. A
        // larger difference leaves the pair alone but the walk continues.
        if (Math.abs(prevMerged.width() - merged.width()) < radius*2) {
          float maxWidth = Math.max(prevMerged.width(), merged.width());
          // changes two rect merged width as the max width of them
          prevMerged.set(preOriRect.left,
                  preOriRect.top,
                  preOriRect.left + maxWidth,
                  preOriRect.bottom);
          merged.set(oriRect.left,
                  oriRect.top,
                  oriRect.left + maxWidth,
                  oriRect.bottom);
        }
        merged = prevMerged;
        oriRect = preOriRect;
      }
      // The given rect object itself is stored, not copied, and later goes back to the pool on
      // release; the method always returns true.
      rects.add(rect);
      return true;
    }

    public final boolean isEdgeClose(RectF prev, RectF next, boolean isLeft,float max,float min) {
      if(prev == null || next == null) {
        return false;
      }
      float prevEdge = isLeft ? prev.left: prev.right;
      float nextEdge = isLeft ? next.left: next.right;
      // With radius 6, (max 1, min 0) matches edge gaps in (0, 6] and (2, 1) matches (6, 12]; a
      // null rect gives false.
      return min* radius < Math.abs(prevEdge - nextEdge) && Math.abs(prevEdge - nextEdge) <= max* radius;
    }

    public void draw(Canvas canvas) {
      // Rects are changed in place here; the changes do not build up because draw rebuilds every
      // rect each frame.
      int count = mergedRects.size();
      RectF prev = null;
      RectF next;
      // draw all rect with it's path merged
      for (int i = 0; i < count; i++) {
        Path pathRect = obtainPath();
        paths.add(pathRect);
        // defaults are the corners of a rect without a previous or next neighbour
        int leftTop = CORNER_TOP_LEFT, leftBottom = EDGE_STRAIGHT, rightTop = CORNER_TOP_RIGHT, rightBottom = CORNER_BOTTOM_LEFT;
        // current rect
        RectF current = mergedRects.get(i);
        // next rect,may be null if current rect is the last one
        next = i == count - 1 ? null : mergedRects.get(i + 1);
        // change current masked rect left and top corner and edge style
        if ((prev != null)) {
          // left top corner style and edge style
          if(prev.left == current.left || isEdgeClose(prev,current,true,1,0)){
            // Left edges within one radius count as aligned and are joined straight; the snapping
            // below then makes them equal.
            leftTop = EDGE_STRAIGHT;
          }else if (prev.left > current.left){
            // Current reaches further left than prev, so it gets a convex top-left corner.
            leftTop = CORNER_TOP_LEFT;
          }else {
            // Prev reaches further left, so a concave fillet reaching left into prev joins the
            // two.
            leftTop = CORNER_TOP_RIGHT;
          }
        }
        if(next!=null){
          // left bottom corner style and edge style
          if(next.left == current.left || isEdgeClose(next,current,true,1,0)){
            leftBottom = EDGE_STRAIGHT;
          }else if (next.left > current.left){
            // Next starts further right, leaving current's bottom-left corner exposed as a convex
            // arc.
            leftBottom = CORNER_BOTTOM_RIGHT;
          }else{
            // Next reaches further left, so a concave fillet points left into it.
            leftBottom = CORNER_BOTTOM_LEFT;
          }
        }else{
          // The last rect of a block always rounds its bottom-left corner.
          leftBottom = CORNER_BOTTOM_RIGHT;
        }

        // change current masked rect right bottom corner and edge
        if (next != null) {
          // right bottom corner style and edge style
          if (next.right != current.right && !isEdgeClose(next, current, false,1,0)) {
            // Next wider on the right gives a concave fillet reaching outward; narrower gives a
            // convex corner.
            rightBottom = next.right > current.right ? CORNER_BOTTOM_RIGHT : CORNER_BOTTOM_LEFT;
          } else {
            rightBottom = EDGE_STRAIGHT;
          }
        }
        if (prev != null) {
          // change current masked rect right top corner style and edge style
          if (prev.right != current.right && !isEdgeClose(prev, current, false,1,0)) {
            // Prev wider on the right gives a concave fillet; narrower gives a convex corner.
            rightTop = prev.right > current.right ? CORNER_TOP_LEFT : CORNER_TOP_RIGHT;
          } else {
            rightTop = EDGE_STRAIGHT;
          }
        }
        // Snapping runs after the styles are chosen, so edges judged close become exactly equal
        // and the straight joins meet without a step.
        if(prev != null &&  isEdgeClose(prev, current, false,1,0)){
          current.right = prev.right;
        }
        if(prev!=null && isEdgeClose(prev, current, true,1,0)){
          current.left = prev.left;
        }
        // widen the left edge gap to two radii when it is between one and two radii from the next rect
        if (next != null && isEdgeClose(next, current, true,2,1)) {
          Log.d(TAG, "draw: left rate 2");
          // Example with radius 6: current.left 10 and next.left 19 give delta 9 and deltaNeed 3,
          // so current.left moves to 7 and the gap becomes 12, letting current's convex arc and
          // next's concave fillet, each one radius wide, meet exactly.
          float delta = Math.abs(current.left - next.left);
          float deltaNeed = radius * 2 - delta;
          if (current.left < next.left) {
            current.left -= deltaNeed;
          } else {
            current.left += deltaNeed;
          }
        }
        // widen the right edge gap to two radii when it is between one and two radii from the next rect
        if (next != null && isEdgeClose(next, current, false,2,1)) {
          Log.d(TAG, "draw: right rate 2");
          // Same rule on the right: current.right 100 and next.right 91 give deltaNeed 3, moving
          // current.right to 103.
          float delta = Math.abs(current.right - next.right);
          float deltaNeed = radius * 2 - delta;
          if (current.right > next.right) {
            current.right += deltaNeed;
          } else {
            current.right -= deltaNeed;
          }
        }
        buildOutline(pathRect, current, prev, next, leftTop, leftBottom, rightTop, rightBottom);
        // next draw use current as previous rect
        prev = current;
      }
      // union all paths into the first one
      Path path = null;
      // All outlines are unioned into the first path and filled once, so overlaps between
      // neighbouring outlines and fillets are not painted twice.
      for(Path current : paths){
        if(path == null){
          path = current;
        }else{
          path.op(path,current,Path.Op.UNION);
        }
      }
      if(path!=null){
        canvas.drawPath(path, paint);
      }
    }


    /**
     * (leftX, leftY) is the corner point; each corner constant places the 2-radius oval
     * below-right, below-left, above-left or above-right of it and draws the quarter nearest the
     * point, with clockwise choosing the starting end. EDGE_STRAIGHT instead lines to the corner,
     * then to (rightX, rightY).
     */
    public final void addEdge(Path path, int edge, float leftX, float leftY, float rightX, float rightY, boolean clockwise) {
      if (edge == CORNER_TOP_LEFT) {
        // Clockwise runs from the top point (x + r, y) to the left point (x, y + r); otherwise the
        // same quarter is traced in reverse.
        addArc(path, leftX, leftY, leftX + 2 * radius, leftY + 2 * radius,
                clockwise ? 270 : 180, clockwise ? -90 : 90,false);
      } else if (edge == CORNER_TOP_RIGHT) {
        addArc(path, leftX - 2 * radius, leftY, leftX, leftY + 2 * radius,
                clockwise ? 0 : 270,clockwise ? -90 : 90,false);
      } else if (edge == CORNER_BOTTOM_LEFT) {
        addArc(path, leftX - 2 * radius, leftY - 2 * radius, leftX, leftY,
                clockwise ? 90 : 0,clockwise ? -90 : 90,false);
      } else if (edge == CORNER_BOTTOM_RIGHT) {
        addArc(path, leftX, leftY - 2 * radius, leftX + 2 * radius, leftY,
                clockwise ? 180 : 90,clockwise ? -90 : 90,false);
      } else if (edge == EDGE_STRAIGHT) {
        path.lineTo(leftX, leftY);
        path.lineTo(rightX, rightY);
      }
    }

    /**
     * Lines to the stored last point; for positive x and y it stores (x, y) and returns a fresh
     * pooled path started there, otherwise the same path.
     */
    public final Path continueSegment(Path path, float x, float y) {
      path.lineTo(lastX, lastY);
      if (x > 0f && y > 0f) {
        setLastPoint(x, y);
        path = obtainPath();
        path.moveTo(x, y);
      }
      return path;
    }

    /**
     * Starts one radius right of the top-left corner and goes down the left side, along the
     * bottom, up the right side and back.
     */
    public final void buildOutline(Path path, RectF masked, RectF prev, RectF next, int leftTop, int leftBottom, int rightTop, int rightBottom) {
      path.moveTo(masked.left + radius, masked.top);
      // left top edge straight or arc
      boolean clockWise = prev == null || prev.left > masked.left;
      addEdge(path, leftTop, masked.left, masked.top, masked.left, masked.top + radius, clockWise);
      // path to left bottom edge
      path.lineTo(masked.left, masked.bottom - radius);
      // left bottom edge straight or arc
      clockWise = next == null || next.left > masked.left;
      addEdge(path, leftBottom, masked.left, masked.bottom, masked.left + radius, masked.bottom, clockWise);
      // path to right bottom edge
      if (rightBottom == CORNER_BOTTOM_RIGHT) {
        // A concave bottom-right fillet starts one radius outside the right edge, so the bottom
        // line runs past it; otherwise it stops one radius short for the convex arc.
        path.lineTo(masked.right + radius, masked.bottom);
      } else {
        path.lineTo(masked.right - radius, masked.bottom);
      }
      // right bottom edge straight or arc
      clockWise = next == null || next.right < masked.right;
      addEdge(path, rightBottom, masked.right, masked.bottom, masked.right, masked.bottom - radius, clockWise);
      // path to right top edge
      path.lineTo(masked.right, masked.top + radius);
      // right top edge straight or arc
      clockWise = prev == null || prev.right < masked.right;
      addEdge(path, rightTop, masked.right, masked.top, masked.right - radius, masked.top, clockWise);
      // path to left top edge
      path.lineTo(masked.left + radius, masked.top);
      path.close();
    }

  }
}
