package com.dalveren.react_lib.core;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BubbleEntry;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.RadarEntry;

/**
 * Every entry point funnels into formatValue. Override that one method to change all axis and
 * entry labels.
 */
public abstract class ChartValueFormatter2 implements AxisValueFormatter, ChartValueFormatter {

  /** Formats the given axis value; delegates to formatValue(...). */
  @Deprecated
  @Override
  public String getFormattedValue(float value, ChartAxis axis) {
    return formatValue(value);
  }

  /** Formats the given entry value; delegates to formatValue(...). */
  @Deprecated
  @Override
  public String formatLabel(float value, Entry entry, int dataSetIndex, ImageZoomMatrix vph) {
    return formatValue(value);
  }

  /** Formats the given value for the axis in the given chart. */
  public String formatAxisLabel(float value, ChartAxis axis) {
    return formatValue(value);
  }

  /** Formats the given BarEntry value for the chart. */
  public String formatBarEntry(BarEntry barEntry) {
    return formatValue(barEntry.ˎ());
  }

  /** Formats the given bar value for the chart. */
  public String formatBarValue(float value, BarEntry barEntry) {
    // Only the float is used. The entry argument is ignored, as in formatPieEntry.
    return formatValue(value);
  }

  /** Formats the given PieEntry value for the chart. */
  public String formatPieEntry(float value, PieEntry pieEntry) {
    return formatValue(value);
  }

  /** Formats the given Entry value for the chart. */
  public String formatEntry(Entry entry) {
    return formatValue(entry.ˎ());
  }

  /** Formats the given RadarEntry value for the chart. */
  public String formatRadarEntry(RadarEntry radarEntry) {
    return formatValue(radarEntry.ˎ());
  }

  /** Formats the given BubbleEntry value for the chart. */
  public String formatBubbleEntry(BubbleEntry bubbleEntry) {
    return formatValue(bubbleEntry.ʿ());
  }

  /** Formats the given CandleEntry value for the chart. */
  public String formatCandleEntry(CandleEntry candleEntry) {
    return formatValue(candleEntry.ˉ());
  }

  /**
   * Default text is String.valueOf: 2.5f gives "2.5" and 100f gives "100.0".
   */
  public String formatValue(float value) {
    return String.valueOf(value);
  }
}
