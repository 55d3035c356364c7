package com.dalveren.react_lib.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared styling and entry helpers for a chart data set. Subclasses supply the entry storage
 * through getEntryCount, getEntryForIndex and removeEntry.
 */
public abstract class BaseDataSet<T extends Entry> implements IDataSet<T> {

    @Override
    public boolean removeFirst() {

        // On an empty set nothing is removed and false is returned, without asking for index 0.
        if (getEntryCount() > 0) {
            T entry = getEntryForIndex(0);
            return removeEntry(entry);
        } else
            return false;
    }

    @Override
    public boolean removeLast() {

        if (getEntryCount() > 0) {
            // The last entry is at getEntryCount() - 1. For example, with 5 entries it is index 4.
            T e = getEntryForIndex(getEntryCount() - 1);
            return removeEntry(e);
        } else
            return false;
    }

    @Override
    public boolean removeEntryByXValue(float xValue) {
        // Passes NaN as the second lookup argument, and hands whatever the lookup returns straight
        // to removeEntry.
        return removeEntry(getEntryForXValue(xValue, Float.NaN));
    }

    @Override
    public boolean removeEntry(int index) {
        return removeEntry(getEntryForIndex(index));
    }

    @Override
    public int indexOfEntryId(int id) {
        // Scans in index order and returns the first matching id. Returns -1 when nothing matches,
        // including on an empty set.
        for (int i = 0; i < getEntryCount(); i++)
            if (id == getEntryForIndex(i).ͺ())
                return i;
        return -1;
    }

    /**
     * Replaces all value text colors with the given single color.
     *
     * @param color
     */
    @Override
    public void setValueTextColor(int color) {
        // Afterwards the list holds exactly one color, so getValueTextColorAt returns it for every
        // index.
        valueColors.clear();
        valueColors.add(color);
    }

    @Override
    public ChartValueFormatter2 getValueFormatter() {
        // With no custom formatter, the shared default from ChartUtils is returned.
        if (usesDefaultFormatter())
            return ChartUtils.getDefaultValueFormatter();

        return valueFormatter;
    }

    /**
     * the label string that describes the DataSet
     */
    public String label = "DataSet";
    /**
     * the axis this DataSet is plotted against
     */
    public YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
    /**
     * Field initialisers run before the constructor body, which replaces this null with a list
     * holding one default color.
     */
    public List<Integer> colors = null;

    /**
     * if true, value highlighting is enabled
     */
    public boolean highlightEnabled = true;
    /**
     * the form of the legend entry
     */
    public Legend.LegendForm form = Legend.LegendForm.DEFAULT;
    /**
     * the size of the legend forms
     */
    public float formSize = Float.NaN;
    /**
     * line width used for shapes on the legend
     */
    public float formLineWidth = Float.NaN;
    /**
     * line dash path effect used for shapes on the legend
     */
    public DashPathEffect formLineDashEffect = null;
    /**
     * if true, y-values are drawn on the chart
     */
    public boolean drawValues = true;
    /**
     * the offset in pixels the drawn value on the chart can be offset from the
     * default position
     */
    public PooledPointF valueTextSettings = new PooledPointF();
    /**
     * the color used for the value text
     */
    public List<Integer> valueColors = null;
    /**
     * the typeface used for the value text
     */
    public Typeface typeface;
    /**
     * the text size of the value text
     */
    public float valueTextSize = 17f;
    /**
     * if true, y-icons are drawn on the chart
     */
    public boolean drawIcons = true;
    /**
     * the custom value formatter; when null, the default one is used
     */
    public transient ChartValueFormatter2 valueFormatter;
    /**
     * if false, the DataSet is not drawn
     */
    public boolean visible = true;

    /**
     * the start and end colors of the fill gradient
     */
    public IntPoint fillGradient = null;

    /**
     * the gradient colors, reused by index
     */
    public List<IntPoint> gradientColors = null;

    /**
     * Both lists start with one entry, so getColor and getValueTextColor work before any color is
     * set. Those getters read index 0 and throw once the list is empty.
     */
    public BaseDataSet() {
        colors = new ArrayList<>();
        valueColors = new ArrayList<>();
        this.colors.add(Color.rgb(140, 234, 255));
        this.valueColors.add(Color.BLACK);
    }

    public BaseDataSet(String label) {
        // Runs the no-arg constructor first so the default colors exist before the label is set.
        this();
        this.label = label;
    }

    @Override
    public int getColor() {
        return colors.get(0);
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public DashPathEffect getFormLineDashEffect() {
        return formLineDashEffect;
    }

    @Override
    public boolean isDrawIcons() {
        return drawIcons;
    }

    @Override
    public void setValueTypeface(Typeface tf) {
        typeface = tf;
    }

    @Override
    public float getFormSize() {
        return formSize;
    }

    @Override
    public void setDrawIcons(boolean enabled) {
        drawIcons = enabled;
    }

    @Override
    public Typeface getValueTypeface() {
        return typeface;
    }

    @Override
    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    @Override
    public int getValueTextColor() {
        return valueColors.get(0);
    }

    @Override
    public Legend.LegendForm getForm() {
        return form;
    }

    /**
     * Copies the offsets of the given PooledPointF into the value text settings (offset in pixels).
     *
     * @param valueTextSettings
     */
    @Override
    public void copyValueTextSettings(PooledPointF valueTextSettings) {
        this.valueTextSettings.x = valueTextSettings.x;
        this.valueTextSettings.y = valueTextSettings.y;
    }

    @Override
    public PooledPointF getValueTextSettings() {
        return valueTextSettings;
    }

    /**
     * gradientColors must be set and non-empty. For example, with 3 entries, index 4 gives entry
     * 1.
     */
    @Override
    public IntPoint getGradientColor(int index) {
        // ensure the index is within bounds
        return gradientColors.get(index % gradientColors.size());
    }

    @Override
    public List<IntPoint> getGradientColors() {
        return gradientColors;
    }

    /**
     * Returns the color at the given index of the DataSet's value-colors array.
     * Performs a IndexOutOfBounds check by modulus.
     *
     * @param index
     * @return
     */
    @Override
    public int getValueTextColorAt(int index) {
        // ensure the index is within bounds
        return valueColors.get(index % valueColors.size());
    }

    @Override
    public void setAxisDependency(YAxis.AxisDependency dependency) {
        mAxisDependency = dependency;
    }

    @Override
    public float getFormLineWidth() {
        return formLineWidth;
    }

    @Override
    public IntPoint getFillGradient() {
        return fillGradient;
    }

    /**
     * Sets a new value formatter for the DataSet; null is ignored.
     *
     * @param f
     */
    @Override
    public void setValueFormatter(ChartValueFormatter2 f) {
        // The empty branch keeps the current formatter when null is passed, so a set formatter
        // cannot be cleared back to the default here.
        if (f == null)
            ;
        else
            valueFormatter = f;
    }

    @Override
    public void setValueTextSize(float size) {
        // The argument is in dp and is stored converted to pixels. The field default of 17 is not
        // converted.
        valueTextSize = ChartUtils.convertDpToPixel(size);
    }

    public List<Integer> getValueTextColors() {
        return valueColors;
    }

    /**
     * may be overridden
     */
    public void resetDefaults() {
        recalculate();
    }

    @Override
    public float getValueTextSize() {
        return valueTextSize;
    }

    /**
     * Returns true if y-values are drawn on the chart
     */
    @Override
    public boolean isDrawValues() {
        return drawValues;
    }

    /**
     * Set this to true to enable the highlight indicator, disable to make the
     * indicator invisible
     *
     * @param enabled
     */
    @Override
    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }


    public void setSingleColorWithAlpha(int color, int alpha) {
        // Keeps the RGB of color and replaces only its alpha. For example, alpha 128 on opaque red
        // gives half-transparent red.
        setSingleColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
    }

    /**
     * Sets the colors that should be used fore this DataSet. Colors are reused
     * as soon as the number of Entries the DataSet represents is higher than
     * the size of the colors array. If you are using colors from the resources,
     * make sure that the colors are already prepared (by calling
     * getResources().getColor(...)) before adding them to the DataSet.
     *
     * @param colors
     */
    public void setColors(List<Integer> colors) {
        // Stores the caller's list by reference, so later changes to it show up here. A null list
        // is re-created by addColor and resetColors.
        this.colors = colors;
    }

    /**
     * Returns the color at the given index of the DataSet's color array.
     * This prevents out-of-bounds by performing a modulus on the color index, so colours will repeat themselves.
     *
     * @param index
     * @return
     */
    @Override
    public int getColorAt(int index) {
        // With 3 colors, index 7 gives colors.get(1). An empty list throws.
        return colors.get(index % colors.size());
    }

    /**
     * Sets the one and ONLY color that should be used for this DataSet.
     * Internally, this recreates the colors array and adds the specified color.
     *
     * @param color
     */
    public void setSingleColor(int color) {
        // Clearing first leaves exactly this one color in the list.
        resetColors();
        colors.add(color);
    }

    public void addColor(int color) {
        // Re-creates the list if setColors(List) left it null.
        if (colors == null)
            colors = new ArrayList<>();
        colors.add(color);
    }

    public void setColors(int... colors) {
        this.colors = ArrayUtils2.toList(colors);
    }

    public void setColors(int[] colors, int alpha) {
        // Clears first so only the given colors remain, each with the same alpha.
        resetColors();
        for (int color : colors) {
            addColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
        }
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Returns true if no custom value formatter is set, false if one is
     */
    @Override
    public boolean usesDefaultFormatter() {
        return valueFormatter == null;
    }

    @Override
    public List<Integer> getColors() {
        return colors;
    }

    @Override
    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    @Override
    public void setValueTextColors(List<Integer> colors) {
        // Stored by reference. An empty list makes getValueTextColor and getValueTextColorAt
        // throw.
        valueColors = colors;
    }

    public void setForm(Legend.LegendForm form) {
        this.form = form;
    }

    public void setFormLineDashEffect(DashPathEffect dashPathEffect) {
        this.formLineDashEffect = dashPathEffect;
    }

    /**
     * Sets the line width of the drawn shapes of the legend for this DataSet.
     *
     * @param formLineWidth
     */
    public void setFormLineWidth(float formLineWidth) {
        this.formLineWidth = formLineWidth;
    }

    /**
     * Sets the size of the legend forms for this DataSet.
     *
     * @param formSize
     */
    public void setFormSize(float formSize) {
        this.formSize = formSize;
    }

    /**
     * Sets the start and end color of the fill gradient.
     *
     * @param startColor
     * @param endColor
     */
    public void setFillGradient(int startColor, int endColor) {
        fillGradient = new IntPoint(startColor, endColor);
    }

    public void setGradientColors(List<IntPoint> gradientColors) {
        this.gradientColors = gradientColors;
    }

    @Override
    public YAxis.AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    /**
     * Resets all colors of this DataSet and recreates the colors array.
     */
    public void resetColors() {
        // Clears in place, so any data set sharing this list through copyTo or setColors(List)
        // also loses its colors.
        if (colors == null) {
            colors = new ArrayList<>();
        }
        colors.clear();
    }

    /**
     * Copies all the parameters from this DataSet over to the given DataSet.
     *
     * @param baseDataSet
     */
    public void copyTo(BaseDataSet baseDataSet) {
        // Fields are assigned by reference, so the target shares the same colors, valueColors and
        // gradientColors lists and the same valueTextSettings object. Later changes on either side
        // show on both. The label and the entries are not copied.
        baseDataSet.mAxisDependency = mAxisDependency;
        baseDataSet.colors = colors;
        baseDataSet.drawIcons = drawIcons;
        baseDataSet.highlightEnabled = highlightEnabled;
        baseDataSet.form = form;
        baseDataSet.formLineDashEffect = formLineDashEffect;
        baseDataSet.formLineWidth = formLineWidth;
        baseDataSet.formSize = formSize;
        baseDataSet.fillGradient = fillGradient;
        baseDataSet.gradientColors = gradientColors;
        baseDataSet.drawValues = drawValues;
        baseDataSet.valueTextSettings = valueTextSettings;
        baseDataSet.valueColors = valueColors;
        baseDataSet.valueFormatter = valueFormatter;
        baseDataSet.valueColors = valueColors;
        baseDataSet.valueTextSize = valueTextSize;
        baseDataSet.visible = visible;
    }

    @Override
    public boolean contains(T e) {
        // Compares with equals in index order and stops at the first match.
        for (int i = 0; i < this.getEntryCount(); i++) {
            if (this.getEntryForIndex(i).equals(e))
                return true;
        }

        return false;
    }

    /**
     * The ints are color resource ids resolved through the context. Existing colors are dropped
     * first.
     */
    public void setColorsFromResources(int[] colors, Context context) {
        if (this.colors == null) {
            this.colors = new ArrayList<>();
        }
        this.colors.clear();
        for (int color : colors) {
            this.colors.add(context.getResources().getColor(color));
        }
    }
}
