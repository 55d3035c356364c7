/*
 * Adds pie-specific read-only settings to IDataSet of PieEntry: slice spacing and its auto mode,
 * selection shift, highlight color, value positions, and the lengths and offset percentages of the
 * two value-line parts.
 */
package com.dalveren.react_lib.core;

import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

public interface PieSliceSettings extends IDataSet<PieEntry> {

  float getSliceSpace();

  PieDataSet.ValuePosition getYValuePosition();

  PieDataSet.ValuePosition getValuePosition();

  int getHighlightColor();

  float getSelectionShift();

  float getValueLinePart1OffsetPercent();

  boolean isSliceSpaceAuto();

  boolean isUsingSliceColors();

  float getValueLinePart1Length();

  float getValueLinePart2Length();

  float getValueLinePart2OffsetPercent();

  boolean isDrawingValues();
}
