/*
 * Formats chart values with grouping and one decimal place, adding a percent sign; pie entries get
 * the sign only when a chart is attached and has percent values enabled.
 */
package com.dalveren.react_lib.core;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import java.text.DecimalFormat;

public class PercentValueFormatter extends ChartValueFormatter2 {

  public DecimalFormat valueFormat;

  public PieChart chart;

  public PercentValueFormatter() {
    // Example: 1234.56 formats as 1,234.6 under an English locale.
    valueFormat = new DecimalFormat("###,###,##0.0");
  }

  public PercentValueFormatter(PieChart chart) {
    this();
    this.chart = chart;
  }

  @Override
  public String formatValue(float value) {
    return valueFormat.format(value) + " %";
  }

  @Override
  public String formatPieEntry(float value, PieEntry pieEntry) {
    if (chart != null && chart.isUsePercentValuesEnabled()) {
      return formatValue(value);
    } else {
      return valueFormat.format(value);
    }
  }

}
