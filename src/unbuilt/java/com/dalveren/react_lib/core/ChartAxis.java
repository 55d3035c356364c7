package com.dalveren.react_lib.core;

import android.graphics.DashPathEffect;
import android.util.Log;

import com.github.mikephil.charting.components.LimitLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared axis settings. The constructor converts the default text size and offsets from dp to
 * pixels.
 */
public abstract class ChartAxis extends TextStyleConfig {
    public ChartValueFormatter2 valueFormatter;
    public int maxLabelCountHint;
    public int decimals;
    public int gridColor = 0xFF888888;
    public float gridLineWidth = 1.0f;
    public int axisLineColor = 0xFF888888;
    public float axisLineWidth = 1.0f;
    /**
     * Label values used by getFormattedLabel and getLongestLabel. While this is empty, the longest
     * label is "".
     */
    public float[] entries = new float[]{};
    public float[] entryPositions = new float[]{};
    public int labelCount = 6;
    public float granularity = 1.0f;
    public boolean granularityEnabled = false;
    public boolean forceLabels = false;
    public boolean enabled2 = true;
    public boolean drawGridLines = true;
    public boolean drawLabels = true;
    public boolean drawLimitLines = false;
    public DashPathEffect gridDashPathEffect = null;


    public DashPathEffect axisDashPathEffect = null;
    public List<LimitLine> limitLines;
    public boolean inverted = false;
    public boolean axisLineEnabled = true;
    public float offsetLeft = 0;
    public float offsetRight = 0;

    public ChartAxis() {
        textSize = ChartUtils.dpToPixels(10f);
        offsetX = ChartUtils.dpToPixels(5f);
        offsetY = ChartUtils.dpToPixels(5f);
        limitLines = new ArrayList<>();
    }

    /**
     * Setting a granularity also enables it.
     */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
        this.granularityEnabled = true;
    }

    /**
     * Adds a new LimitLine to this axis.
     */
    public void addLimitLine(LimitLine line) {
        limitLines.add(line);
        // Exceeding six lines only logs a warning; the line is still added.
        if (limitLines.size() > 6) {
            Log.e("MPAndroiChart", "Warning! You have more than 6 LimitLines on your axis, do you really want that?");
        }
    }
    public float axisMaximum = 0;
    public float axisMinimum = 0;
    public float axisRange = 0;
    public boolean customMin = false;
    public boolean customMax = false;
    /**
     * A custom min or max takes precedence over the data. The offsets widen only the data-derived
     * bounds.
     */
    public void calcMinMax(float dataMin, float dataMax) {

        // only recalculate the axis values if no custom values for min / max
        // have been set

        float minimum;
        if (customMin) {
            minimum = axisMinimum;
        } else {
            minimum = dataMin - offsetLeft;
        }
        final float min = minimum;

        float maximum;
        if (customMax) {
            maximum = axisMaximum;
        } else {
            maximum = dataMax + offsetRight;
        }
        final float max = maximum;

        final float range = Math.abs(max - min);

        // in case all values are equal
        if (range == 0f) {
            axisMaximum = max + 1f;
            axisMinimum = min - 1f;
        } else {
            // Custom values are not reordered. If min > max, the range is still positive because
            // of abs.
            axisMinimum = min;
            axisMaximum = max;
        }

        // calculate the range
        axisRange = Math.abs(axisMaximum - axisMinimum);
    }

    /**
     * An out-of-range index yields "" instead of throwing.
     */
    public String getFormattedLabel(int index) {
        if (index < 0 || index >= entries.length)
            return "";
        else
            return getValueFormatter().formatAxisLabel(entries[index], this);
    }

    public void setLabelCount(int count) {
        // The count is clamped to 2..25. Setting it always clears forceLabels.
        if (count > 25)
            count = 25;

        if (count < 2) {
            count = 2;
        }
        labelCount = count;
        forceLabels = false;
    }
    public void setLabelCountForced(int count, boolean force) {
        // The force flag must be set after setLabelCount, which clears it.
        setLabelCount(count);
        forceLabels = force;
    }
    /**
     * Sets the formatter for the axis labels; null restores the default formatter.
     */
    public void setValueFormatter(ChartValueFormatter2 formatter) {
        // null is replaced by a default formatter that uses the current decimals.
        if (formatter == null)
            valueFormatter = new DefaultAxisValueFormatter(decimals);
        else
            valueFormatter = formatter;
    }

    /**
     * Sets a custom maximum value for this axis.
     *
     * @param max the maximum value
     */
    public void setAxisMaximum(float max) {
        customMax = true;
        axisMaximum = max;
        // The range is computed against the current minimum, which may still be the value from the
        // last calcMinMax.
        axisRange = Math.abs(max - axisMinimum);
    }

    /**
     * Sets a custom minimum value for this axis.
     *
     * @param min the minimum value
     */
    public void setAxisMinimum(float min) {
        customMin = true;
        axisMinimum = min;
        axisRange = Math.abs(axisMaximum - min);
    }
    /**
     * Returns the longest formatted label (in terms of characters), this axis contains.
     */
    public String getLongestLabel() {
        String longest = "";

        for (int i = 0; i < entries.length; i++) {
            String text = getFormattedLabel(i);

            if (text != null && longest.length() < text.length()) {
                longest = text;
            }
        }

        return longest;
    }
    public ChartValueFormatter2 getValueFormatter() {
        // A default formatter is rebuilt whenever decimals has changed since it was created. A
        // custom formatter is kept as is.
        if (valueFormatter == null ||
                (valueFormatter instanceof DefaultAxisValueFormatter &&
                        ((DefaultAxisValueFormatter) valueFormatter).getDecimals() != decimals)) {
            valueFormatter = new DefaultAxisValueFormatter(decimals);
        }
        return valueFormatter;
    }
    /**
     * Enables or disables granularity for this axis.
     */
    public void setGranularityEnabled(boolean enabled) {
        granularityEnabled = enabled;
    }
    public void setGridColor(int color) {
        gridColor = color;
    }
    /**
     * Returns true if the grid lines are dashed.
     */
    public boolean hasGridDashedLine() {
        return gridDashPathEffect != null;
    }

    /**
     * Returns true if the max value is set by the user.
     */
    public boolean isAxisMaxCustom() {
        return customMax;
    }
    public float getAxisMinimum() {
        return axisMinimum;
    }

    /**
     * Returns true if the min value is set by the user.
     */
    public boolean isAxisMinCustom() {
        return customMin;
    }

    public boolean isDrawLimitLinesEnabled() {
        // Requires both the flag and a positive maxLabelCountHint.
        return drawLimitLines && maxLabelCountHint > 0;
    }

    /**
     * Resets the dashed-line effect and makes the grid-lines be drawn in a solid fashion.
     */
    public void resetGridDashedLine() {
        gridDashPathEffect = null;
    }
    /**
     * Resets the dashed-line effect and makes the axis-line be drawn in a solid fashion.
     */
    public void resetAxisDashedLine() {
        axisDashPathEffect = null;
    }
    /**
     * Sets a custom DashPathEffect for the axis-line, e.g. making dashed axis-lines.
     */
    public void setAxisDashPathEffect(DashPathEffect effect) {
        axisDashPathEffect = effect;
    }
    /**
     * Enables the grid line to be drawn in dashed mode, e.g. like this "- - - - - -".
     *
     * @param lineLength the length of the line pieces
     * @param spaceLength the length of space in between the pieces
     * @param phase offset into the dash pattern
     */
    public void setGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDashPathEffect = new DashPathEffect(new float[]{
                lineLength, spaceLength
        }, phase);
    }
    /**
     * returns true if drawing grid lines is enabled
     */
    public boolean isDrawGridLines() {
        return drawGridLines;
    }
    /**
     * Sets the width of the grid lines in dp.
     */
    public void setGridLineWidth(float width) {
        // Stored in pixels, so getGridLineWidth returns pixels, not dp.
        gridLineWidth = ChartUtils.dpToPixels(width);
    }
    /**
     * Returns the width of the grid lines.
     */
    public float getGridLineWidth() {
        return gridLineWidth;
    }
    /**
     * returns true if the axis line is enabled
     */
    public boolean isAxisLineEnabled() {
        return axisLineEnabled;
    }
    public void setAxisLineEnabled(boolean enabled) {
        axisLineEnabled = enabled;
    }
    public float getGranularity() {
        return granularity;
    }
    /**
     * Only clears the flag. axisMaximum keeps its value until the next calcMinMax.
     */
    public void resetAxisMaximum() {
        customMax = false;
    }
    public void resetAxisMinimum() {
        customMin = false;
    }
    /**
     * Enables the axis line to be drawn in dashed mode.
     *
     * @param lineLength the length of the line pieces
     * @param spaceLength the length of space in between the pieces
     * @param phase offset into the dash pattern
     */
    public void setAxisDashedLine(float lineLength, float spaceLength, float phase) {
        axisDashPathEffect = new DashPathEffect(new float[]{
                lineLength, spaceLength
        }, phase);
    }
    /**
     * Returns the color that is used for the grid lines.
     */
    public int getGridColor() {
        return gridColor;
    }
    /**
     * Returns true if this axis is enabled.
     */
    public boolean isEnabled() {
        return enabled2;
    }
    public void setEnabled(boolean enabled) {
        enabled2 = enabled;
    }
    public void setOffsetRight(float offsetRight) {
        this.offsetRight = offsetRight;
    }
    public void setOffsetLeft(float offsetLeft) {
        this.offsetLeft = offsetLeft;
    }
    /**
     * Sets the color of the axis line.
     */
    public void setAxisLineColor(int color) {
        this.axisLineColor = color;
    }
    /**
     * returns true if drawing the labels is enabled
     */
    public boolean isDrawLabels() {
        return drawLabels;
    }
    /**
     * Sets a custom DashPathEffect for the grid lines, e.g. making dashed gridlines.
     */
    public void setGridDashPathEffect(DashPathEffect effect) {
        gridDashPathEffect = effect;
    }
    /**
     * Sets whether this axis is inverted.
     */
    public void setInverted(boolean enabled) {
        inverted = enabled;
    }
    public int getAxisLineColor() {
        return axisLineColor;
    }
    public DashPathEffect getGridDashPathEffect() {
        return this.gridDashPathEffect;
    }

    public boolean isForceLabelsEnabled() {
        return forceLabels;
    }

    /**
     * Returns true if this axis is inverted.
     */
    public boolean isInverted() {
        return inverted;
    }

    /**
     * This method is deprecated.
     * Use setAxisMaximum(...) instead.
     */
    @Deprecated
    public void setMaximumLegacy(float max) {
        setAxisMaximum(max);
    }

    /**
     * This method is deprecated.
     * Use setAxisMinimum(...) instead.
     */
    @Deprecated
    public void setMinimumLegacy(float min) {
        setAxisMinimum(min);
    }

    public boolean hasAxisDashedLine() {
        return axisDashPathEffect != null;
    }
    public DashPathEffect getAxisDashPathEffect() {
        return axisDashPathEffect;
    }
    public void setDrawLimitLines(boolean enabled) {
        drawLimitLines = enabled;
    }
    /**
     * Sets the width of the axis line in dp.
     */
    public void setAxisLineWidth(float width) {
        axisLineWidth = ChartUtils.dpToPixels(width);
    }

    /**
     * Returns true if granularity is enabled for this axis.
     */
    public boolean isGranularityEnabled() {
        return granularityEnabled;
    }
    /**
     * enables / disables drawing the axis labels
     */
    public void setDrawLabels(boolean enabled) {
        this.drawLabels = enabled;
    }
    /**
     * Returns the limit lines of this axis.
     */
    public List<LimitLine> getLimitLines() {
        return limitLines;
    }
    /**
     * enables / disables drawing grid lines for this axis
     */
    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }
    /**
     * Removes all LimitLines from the axis.
     */
    public void removeAllLimitLines() {
        limitLines.clear();
    }
    /**
     * Removes the given LimitLine from the axis.
     */
    public void removeLimitLine(LimitLine l) {
        limitLines.remove(l);
    }
    /**
     * Returns the width of the axis line (line alongside the axis).
     */
    public float getAxisLineWidth() {
        return axisLineWidth;
    }
    /**
     * Returns the offset added to the data maximum.
     */
    public float getOffsetRight() {
        return offsetRight;
    }
    /**
     * Returns the offset subtracted from the data minimum.
     */
    public float getOffsetLeft() {
        return offsetLeft;
    }
    /**
     * Returns the desired (max) number of labels for this axis.
     */
    public int getLabelCount() {
        return labelCount;
    }
    /**
     * Returns the maximum value of this axis.
     */
    public float getAxisMaximum() {
        return axisMaximum;
    }
}
