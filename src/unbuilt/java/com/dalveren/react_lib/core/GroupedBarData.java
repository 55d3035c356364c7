package com.dalveren.react_lib.core;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/**
 * Bar chart data that lays out two or more data sets side by side: groupBars assigns each entry an
 * x position within fixed-width groups, then calls notifyDataChanged.
 */
public class GroupedBarData extends ChartData<ChartConfig> {

  public float barWidth = 0.85f;

  public GroupedBarData() {}

  public GroupedBarData(ChartConfig... chartConfigs) {
    super(chartConfigs);
  }

  public GroupedBarData(List<ChartConfig> sets) {
    super(sets);
  }

  public void setBarWidth(float width) {
    this.barWidth = width;
  }

  public float getBarWidth() {
    return barWidth;
  }

  public float getGroupSpace(float groupSpace, float barSpace) {
    // Width of one group: for 2 sets with barWidth 0.85, barSpace 0.05 and groupSpace 0.1, that is
    // 2 * 0.9 + 0.1 = 1.9.
    return dataSets.size() * (barWidth + barSpace) + groupSpace;
  }

  public void groupBars(float fromX, float groupSpace, float barSpace) {

    if (dataSets.size() <= 1) {
      throw new RuntimeException("BarData needs to hold at least 2 BarDataSets to allow grouping.");
    }

    int groupCount = getMaxEntryCountSet().getEntryCount();
    float start = fromX;
    float halfSpace = barSpace / 2f;
    float endHalfSpace = groupSpace / 2f;
    float halfGroupWidth = barWidth / 2f;
    float groupSpaceWidth = getGroupSpace(groupSpace, barSpace);

    for (int q = 0; q < groupCount; q++) {

      float ex = start + endHalfSpace;

      for (IDataSet iSet : dataSets) {

        // Trace with those values from fromX 0: the first bar's x is 0.05 + 0.025 + 0.425 = 0.5,
        // the second is 1.4, and the group ends at 1.9. Sets too short for q still reserve their
        // slot.
        float x = ex + halfSpace + halfGroupWidth;

        if (q < iSet.getEntryCount()) {
          BarEntry barEntry = (BarEntry) iSet.getEntryForIndex(q);
          if (barEntry != null)
            barEntry.ι(x);
        }

        ex = x + halfGroupWidth + halfSpace;
      }

      float groupEnd = ex + endHalfSpace;
      // Snaps the next start to exactly one group width past the last, cancelling float drift from
      // the summed steps.
      float diff = groupSpaceWidth - (groupEnd - start);

      if (diff > 0 || diff < 0)
        groupEnd += diff;

      start = groupEnd;
    }

    notifyDataChanged();
  }

}
