package com.dalveren.react_lib.core;

import com.github.mikephil.charting.data.Entry;

/**
 * Deprecated. An implementation gets the raw value with its entry, data set index and viewport,
 * and returns the text drawn for it.
 */
@Deprecated
public interface ChartValueFormatter {

  /**
   * Formats a value (that is a single entry inside a chart) to a string label.
   *
   * 返回需要显示的Label String
   *
   * @param value the number to be formatted
   * @param entry the entry object the value belongs to
   * @param dataSetIndex the index of the DataSet the value belongs to
   * @param viewPortHandler the view port of the chart
   * @return the formatted number as a label
   */
  @Deprecated
  String formatLabel(float value, Entry entry, int dataSetIndex,
          ImageZoomMatrix viewPortHandler);

}
