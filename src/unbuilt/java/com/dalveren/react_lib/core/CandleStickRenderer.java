/*
 * Draws candlestick data sets on a Canvas. drawValues() walks each visible set and drawDataSet()
 * renders every entry in the visible x range, either as a body with upper and lower shadows or,
 * when the candle bar is off, as a high-low line with open and close ticks. drawData() draws
 * formatted labels and icons above each candle, and drawHighlighted() marks the low-high midpoint
 * of each highlighted entry. Points are built in value space in the reused point arrays and
 * converted in place by the set's transformer, so those arrays hold only the entry being drawn.
 */
package com.dalveren.react_lib.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.CandleEntry;

import java.util.List;

public class CandleStickRenderer extends AxisLineRenderer {

  public CandleChartProvider chart3;

  //存储K线重绘的点
  public float[] shadowPoints = new float[4 * 2];
  /**
   * Body corners in the order left, close, right, open; after pointsToPixel they hold pixel
   * coordinates.
   */
  public float[] barRect = new float[4];

  /**
   * Without candle bars, openPoints holds the vertical high-to-low line, highPoints the left tick
   * at open and lowPoints the right tick at close.
   */
  public float[] openPoints = new float[4];
  public float[] highPoints = new float[4];
  public float[] lowPoints = new float[4];

  public CandleStickRenderer(CandleChartProvider chart, PhaseAnimator animator,
      ImageZoomMatrix matrix) {
    super(animator, matrix);
    chart3 = chart;
  }

  @Override
  public void initBuffers() {

  }

  @Override
  public void drawData(Canvas canvas) {
    // Labels are drawn for a set only when the chart passes isDrawable and the set allows values
    // and has at least one entry.
    if (isDrawable(chart3)) {
      List<CandleSeries> dataSets = chart3.getCandleData().getDataSets();
      for (int i = 0; i < dataSets.size(); i++) {
        CandleSeries dataSet = dataSets.get(i);
        if (!shouldDrawValues(dataSet) || dataSet.getEntryCount() < 1)
          continue;

        //应用数据线显示设置
        applyValueTextStyle(dataSet);

        ChartTransformer trans = chart3.getTransformer(dataSet.getAxisDependency());

        xBounds.set(chart3, dataSet);

        // Yields flattened x,y pixel pairs for entries from xBounds.minX to maxX, scaled by both
        // animation phases.
        float[] buffer = trans.generateCandleBuffer(dataSet,
            animator.getPhaseX(), animator.getPhaseY(),
            xBounds.minX, xBounds.maxX);

        float valueOffsetPlus = ChartUtils.convertDpToPixel(5f);

        EntryLabelFormatter formatter = dataSet.getValueFormatter();

        PooledPointF iconsOffset = PooledPointF.obtain(dataSet.getIconsOffset());
        iconsOffset.x = ChartUtils.convertDpToPixel(iconsOffset.x);
        iconsOffset.y = ChartUtils.convertDpToPixel(iconsOffset.y);

        // The loop ends at the first point right of the viewport and skips points left of it or
        // outside it vertically.
        for (int j = 0; j < buffer.length; j += 2) {
          float x = buffer[j];
          float y = buffer[j + 1];

          if (!viewPortHandler.isInBoundsRight(x))
            break;

          if (!viewPortHandler.isInBoundsLeft(x) || !viewPortHandler.isInBoundsY(y))
            continue;

          // Pairs map back to entries by offset: j = 6 with minX 10 gives entry 13.
          int positionIndex = j / 2 + xBounds.minX;
          CandleEntry entry = dataSet.getEntryForIndex(positionIndex);
          if (dataSet.isDrawValuesEnabled()) {
            String text = formatter.getCandleLabel(entry);
            // The label sits 5 dp above the point.
            drawValue2(canvas, text, x, y - valueOffsetPlus,
                dataSet.getValueTextColor(j / 2));
          }

          if (entry.getIcon() != null && dataSet.isDrawIconsEnabled()) {
            Drawable icon = entry.getIcon();

            ChartUtils.drawImage(canvas, icon,
                (int) (x + iconsOffset.x),
                (int) (y + iconsOffset.y),
                icon.getIntrinsicWidth(),
                icon.getIntrinsicHeight());
          }
        }

        // The pooled offset goes back to the pool once per set, after its last use.
        PooledPointF.recycle(iconsOffset);
      }
    }
  }

  @Override
  public void drawValue2(Canvas mBitmapCanvas, String valueText, float x, float y,
      int color) {
    valuePaint.setColor(color);
    mBitmapCanvas.drawText(valueText, x, y, valuePaint);
  }

  @Override
  public void drawValues(Canvas c) {
    List<CandleSeries> dataSets = chart3.getCandleData().getDataSets();
    for (CandleSeries dataSet : dataSets) {
      if (!dataSet.isVisible()) {
        continue;
      }
      drawDataSet(c, dataSet);
    }
  }

  public void drawDataSet(Canvas c, CandleSeries dataSet) {

    ChartTransformer trans = chart3.getTransformer(dataSet.getAxisDependency());

    float phaseY = animator.getPhaseY();

    float barSpace = dataSet.getBarSpace();
    boolean showCandleBar = dataSet.getShowCandleBar();


    xBounds.set(chart3, dataSet);


    renderPaint.setStrokeWidth(dataSet.getShadowWidth());

    // The upper bound is inclusive: minX 10 with range 5 draws entries 10 to 15.
    for (int j = xBounds.minX; j <= xBounds.range + xBounds.minX; j++) {

      CandleEntry e = dataSet.getEntryForIndex(j);
      if (e == null)
        continue;

      float xPos = e.getX();

      float open = e.getOpen();
      float close = e.getClose();
      float high = e.getHigh();
      float low = e.getLow();

      if (showCandleBar) {
        // Both shadow segments sit at xPos, one from high to the upper body edge and one from low
        // to the lower edge; with equal open and close both end at open.
        shadowPoints[0] = xPos;
        shadowPoints[2] = xPos;
        shadowPoints[4] = xPos;
        shadowPoints[6] = xPos;
        if (open > close) {
          // Y values are multiplied by phaseY before conversion, so the candles grow with the
          // animation.
          shadowPoints[1] = high * phaseY;
          shadowPoints[3] = open * phaseY;
          shadowPoints[5] = low * phaseY;
          shadowPoints[7] = close * phaseY;
        } else if (open < close) {
          shadowPoints[1] = high * phaseY;
          shadowPoints[3] = close * phaseY;
          shadowPoints[5] = low * phaseY;
          shadowPoints[7] = open * phaseY;
        } else {
          shadowPoints[1] = high * phaseY;
          shadowPoints[3] = open * phaseY;
          shadowPoints[5] = low * phaseY;
          shadowPoints[7] = shadowPoints[3];
        }

        trans.pointsToPixel(shadowPoints);

        // draw the shadows

        if (dataSet.getShadowColorSameAsCandle()) {

          if (open > close) {
            // A color equal to 1122867 falls back to the set's color for index j; every color
            // choice below uses the same rule.
            renderPaint.setColor(dataSet.getDecreasingColor() == 1122867
                ? dataSet.getColor(j)
                : dataSet.getDecreasingColor());

          } else if (open < close) {
            renderPaint.setColor(dataSet.getIncreasingColor() == 1122867
                ? dataSet.getColor(j) :
                dataSet.getIncreasingColor());

          } else {
            renderPaint.setColor(dataSet.getNeutralColor() == 1122867
                ? dataSet.getColor(j) :
                dataSet.getNeutralColor());
          }
        } else {

          renderPaint.setColor(dataSet.getShadowColor() == 1122867
              ? dataSet.getColor(j)
              : dataSet.getShadowColor());
        }

        renderPaint.setStyle(Paint.Style.STROKE);

        c.drawLines(shadowPoints, renderPaint);

        // draw the body

        barRect[0] = xPos - 0.5f + barSpace;
        barRect[1] = close * phaseY;
        barRect[2] = xPos + 0.5f - barSpace;
        barRect[3] = open * phaseY;

        trans.pointsToPixel(barRect);

        if (open > close) {
          if (dataSet.getDecreasingColor() == 1122867) {
            renderPaint.setColor(dataSet.getColor(j));
          } else {
            renderPaint.setColor(dataSet.getDecreasingColor());
          }

          renderPaint.setStyle(dataSet.getDecreasingPaintStyle());

          // Passes barRect[3] (open) as top and barRect[1] (close) as bottom; the rising branch
          // passes them the other way round, so the larger value takes the same argument in both.
          c.drawRect(barRect[0], barRect[3], barRect[2], barRect[1], renderPaint);
        } else if (open < close) {

          if (dataSet.getIncreasingColor() == 1122867) {
            renderPaint.setColor(dataSet.getColor(j));
          } else {
            renderPaint.setColor(dataSet.getIncreasingColor());
          }

          renderPaint.setStyle(dataSet.getIncreasingPaintStyle());

          c.drawRect(barRect[0], barRect[1], barRect[2], barRect[3], renderPaint);
        } else {
          if (dataSet.getNeutralColor() == 1122867) {
            renderPaint.setColor(dataSet.getColor(j));
          } else {
            renderPaint.setColor(dataSet.getNeutralColor());
          }
          // Equal open and close collapse the body to one horizontal line.
          c.drawLine(barRect[0], barRect[1], barRect[2], barRect[3], renderPaint);
        }
      } else {

        openPoints[0] = xPos;
        openPoints[1] = high * phaseY;
        openPoints[2] = xPos;
        openPoints[3] = low * phaseY;

        highPoints[0] = xPos - 0.5f + barSpace;
        highPoints[1] = open * phaseY;
        highPoints[2] = xPos;
        highPoints[3] = highPoints[1];

        lowPoints[0] = xPos + 0.5f - barSpace;
        lowPoints[1] = close * phaseY;
        lowPoints[2] = xPos;
        lowPoints[3] = lowPoints[1];

        trans.pointsToPixel(openPoints);
        trans.pointsToPixel(highPoints);
        trans.pointsToPixel(lowPoints);

        // Color is chosen by direction with the same fallback as the candle branch.
        int color = open > close
            ? (dataSet.getDecreasingColor() == 1122867 ? dataSet.getColor(j) : dataSet.getDecreasingColor())
            : (open < close
                ? (dataSet.getIncreasingColor() == 1122867 ? dataSet.getColor(j) : dataSet.getIncreasingColor())
                : (dataSet.getNeutralColor() == 1122867
                    ? dataSet.getColor(j) :
                    dataSet.getNeutralColor()));

        // draw the lines
        renderPaint.setColor(color);
        c.drawLine(openPoints[0], openPoints[1], openPoints[2], openPoints[3], renderPaint);
        c.drawLine(highPoints[0], highPoints[1], highPoints[2], highPoints[3], renderPaint);
        c.drawLine(lowPoints[0], lowPoints[1], lowPoints[2], lowPoints[3], renderPaint);
      }
    }
  }

  @Override
  public void drawExtras(Canvas c) {

  }

  @Override
  public void drawHighlighted(Canvas c, Highlight[] indices) {

    CandleChartData candleData = chart3.getCandleData();

    for (Highlight high : indices) {

      CandleSeries set = ((CandleSeries) candleData.getDataSetByIndex(high.getDataSetIndex()));

      // Highlights whose set is missing or has highlighting disabled are skipped.
      if (set == null || !set.isHighlightEnabled())
        continue;

      CandleEntry e = set.getEntryForXValue(high.getX(), high.getY());

      if (!isInBoundsX(e, set))
        continue;

      // The marker's y is the midpoint of low and high: low 10 and high 20 at phase 1 give 15.
      float y = (e.getLow() * animator.getPhaseY() + e.getHigh() * animator.getPhaseY()) / 2f;

      PixelPoint pix = chart3.getTransformer(set.getAxisDependency())
          .getPixelForValues(e.getX(), y);

      // The pixel position is stored on the Highlight for later drawing.
      high.setDraw((float) pix.x, (float) pix.y);

      drawHighlightedPoint(c, (float) pix.x, (float) pix.y, set);
    }

  }
}
