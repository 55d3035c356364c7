/*
 * Merges up to five chart data groups, held in the bubble, line, scatter, candle and bar fields,
 * into one data object. Every setter stores its group and calls notifyDataChanged, which refreshes
 * each non-null group and then recalculates the combined data set list and the x, y and axis
 * bounds. Highlights address a group by its position in getAllData, which skips null groups, and
 * then a data set within that group. Removing a single data set is delegated to the groups, while
 * index-based removal and entry removal are refused.
 */
package com.dalveren.react_lib.core;

import android.util.Log;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

public class CombinedChartData extends ChartDataBase<IBarLineDataSet<? extends Entry>> {

  public BubbleChartData bubbleData;
  public UpdatableList barData;
  public GroupedBarData lineData;
  public ItemList candleData;
  public FloatItemList scatterData;

  public CombinedChartData() {
    super();
  }

  public BubbleChartData getBubbleData() {
    return bubbleData;
  }

  public UpdatableList getBarData() {
    return barData;
  }

  public GroupedBarData getLineData() {
    return lineData;
  }

  public ItemList getCandleData() {
    return candleData;
  }

  public FloatItemList getScatterData() {
    return scatterData;
  }

  @Override
  public void calcMinMax() {
    // The list is created lazily and rebuilt from scratch on every pass, so data sets from a group
    // that was replaced do not linger.
    if (dataSets == null) {
      dataSets = new ArrayList<>();
    }

    dataSets.clear();

    // Bounds start at the opposite extremes so the first group's values always replace them; with
    // no groups set they stay at these values, for example yMax = -Float.MAX_VALUE.
    yMax = -Float.MAX_VALUE;
    yMin = Float.MAX_VALUE;
    xMax = -Float.MAX_VALUE;
    xMin = Float.MAX_VALUE;

    leftAxisMax = -Float.MAX_VALUE;
    leftAxisMin = Float.MAX_VALUE;
    rightAxisMax = -Float.MAX_VALUE;
    rightAxisMin = Float.MAX_VALUE;

    for (ChartDataBase data : getAllData()) {
      // Each group recomputes its own bounds before they are read, and the combined bounds are the
      // widest found across all groups.
      data.calcMinMax();

      List<IBarLineDataSet> sets = data.getDataSets();
      dataSets.addAll(sets);

      if (data.getYMax() > yMax) {
        yMax = data.getYMax();
      }

      if (data.getYMin() < yMin) {
        yMin = data.getYMin();
      }

      if (data.getXMax() > xMax) {
        xMax = data.getXMax();
      }

      if (data.getXMin() < xMin) {
        xMin = data.getXMin();
      }

      if (data.leftAxisMax > leftAxisMax) {
        leftAxisMax = data.leftAxisMax;
      }

      if (data.leftAxisMin < leftAxisMin) {
        leftAxisMin = data.leftAxisMin;
      }

      if (data.rightAxisMax > rightAxisMax) {
        rightAxisMax = data.rightAxisMax;
      }

      if (data.rightAxisMin < rightAxisMin) {
        rightAxisMin = data.rightAxisMin;
      }
    }
  }

  public ChartDataBase getDataByIndex(int index) {
    return getAllData().get(index);
  }

  public IBarLineDataSet<? extends Entry> getDataSetByHighlight(Highlight highlight) {
    // An out-of-range index gives null instead of an exception; indices are expected to be
    // non-negative.
    if (highlight.getDataIndex() >= getAllData().size()) {
      return null;
    }

    BarData data = (BarData) getDataByIndex(highlight.getDataIndex());

    // The data-set index is checked against the chosen group's own count.
    if (highlight.getDataSetIndex() >= data.getDataSetCount()) {
      return null;
    }

    return (IBarLineDataSet<? extends Entry>) data.getDataSets().get(highlight.getDataSetIndex());
  }

  @Override
  public Entry getEntryForHighlight(Highlight highlight) {
    if (highlight.getDataIndex() >= getAllData().size()) {
      return null;
    }

    BarData data = (BarData) getDataByIndex(highlight.getDataIndex());

    if (highlight.getDataSetIndex() >= data.getDataSetCount()) {
      return null;
    }

    // First entry at the highlighted x whose y matches, or any entry when y is NaN.
    for (Object item : data.getDataSetByIndex(highlight.getDataSetIndex())
        .getEntriesForXValue(highlight.getX())) {
      Entry entry = (Entry) item;
      if (entry.ˎ() == highlight.getY() || Float.isNaN(highlight.getY())) {
        return entry;
      }
    }
    return null;
  }

  public void setLineData(GroupedBarData lineData) {
    this.lineData = lineData;
    notifyDataChanged();
  }

  public void setBarData(UpdatableList barData) {
    this.barData = barData;
    notifyDataChanged();
  }

  public void setCandleData(ItemList candleData) {
    this.candleData = candleData;
    notifyDataChanged();
  }

  public void setBubbleData(BubbleChartData bubbleData) {
    this.bubbleData = bubbleData;
    notifyDataChanged();
  }

  public void setScatterData(FloatItemList scatterData) {
    this.scatterData = scatterData;
    notifyDataChanged();
  }

  /**
   * Refreshes every non-null group before calcMinMax so the merged bounds use current values.
   */
  @Override
  public void notifyDataChanged() {
    if (bubbleData != null) {
      bubbleData.notifyDataChanged();
    }

    if (lineData != null) {
      lineData.notifyDataChanged();
    }

    if (candleData != null) {
      candleData.notifyDataChanged();
    }

    if (scatterData != null) {
      scatterData.notifyDataChanged();
    }

    if (barData != null) {
      barData.notifyDataChanged();
    }

    calcMinMax();
  }

  /**
   * Order is bubble, line, scatter, candle, bar, with null groups skipped, so indices shift: with
   * only line and bar set, line is 0 and bar is 1.
   */
  public List<ChartDataBase> getAllData() {
    List<ChartDataBase> dataSets = new ArrayList<>();

    if (bubbleData != null) {
      dataSets.add(bubbleData);
    }

    if (lineData != null) {
      dataSets.add(lineData);
    }

    if (scatterData != null) {
      dataSets.add(scatterData);
    }

    if (candleData != null) {
      dataSets.add(candleData);
    }

    if (barData != null) {
      dataSets.add(barData);
    }

    return dataSets;
  }

  /**
   * Returns -1 when the given group is not one of the groups currently set.
   */
  public int indexOfDataSet(BarData barDataSet) {
    return getAllData().indexOf(barDataSet);
  }

  @Deprecated
  @Override
  public boolean removeDataSetAt(int index) {
    Log.e("MPAndroidChart", "removeDataSet(int index) not supported for " +
        "CombinedData");
    return false;
  }

  @Override
  public boolean removeDataSet2(IBarLineDataSet<? extends Entry> d) {

    boolean success = false;

    // Stops at the first group that reports a removal; the result is false when no group holds the
    // set or no group is set.
    for (ChartDataBase group : getAllData()) {

      success = group.removeDataSet2(d);

      if (success) {
        break;
      }
    }

    return success;
  }

  /**
   * removeEntry(...) is not supported by CombinedData.
   */
  @Deprecated
  @Override
  public boolean removeEntry2(Entry e, int dataSetIndex) {
    Log.e("MPAndroidChart", "removeEntry(...) not supported for CombinedData");
    return false;
  }

  /**
   * removeEntry(...) is not supported by CombinedData.
   */
  @Deprecated
  @Override
  public boolean removeEntryByXValue(float xValue, int dataSetIndex) {
    Log.e("MPAndroidChart", "removeEntry(...) not supported for CombinedData");
    return false;
  }
}
