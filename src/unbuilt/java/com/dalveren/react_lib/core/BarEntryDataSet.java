/*
 * A bar-chart data set that extends ColoredDataSet with stacking and highlight settings. The
 * constructor derives stackSize and entryCountIncludingStacks from the entries it is given. ﭠ
 * tracks bounds in ﹳ and ᐨ, and ﯾ builds a new set from the entries in ᐧ.
 */
package com.dalveren.react_lib.core;

import android.graphics.Color;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.DataSet;

import java.util.ArrayList;
import java.util.List;

public class BarEntryDataSet extends ColoredDataSet<BarEntry> implements ChartConfig {
    /**
     * Only grows. calcStackSize raises it to the longest array and never lowers it below 1.
     */
    public int stackSize = 1;
    public int highLightColor = Color.rgb(215, 215, 215);
    public float barBorderWidth = 0.f;
    public int barShadowColor = Color.BLACK;
    public int highLightAlpha = 120;
    public int entryCountIncludingStacks = 0;
    public String[] stackLabels = new String[]{"Stack"};
    public BarEntryDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
        this.color = Color.rgb(0, 0, 0);
        this.calcStackSize(yVals);
        this.calcEntryCountIncludingStacks(yVals);
    }

    /**
     * Resets the count first. A null array counts as one entry; otherwise each element counts. For
     * example, null, [1,2,3] and [4,5] give 1+3+2 = 6.
     */
    public final void calcEntryCountIncludingStacks(List<BarEntry> yVals) {
        entryCountIncludingStacks = 0;
        for (int i = 0; i < yVals.size(); i++) {
            float[] vals = yVals.get(i).ﹳ();
            if (vals == null) {
                entryCountIncludingStacks++;
            } else {
                entryCountIncludingStacks += vals.length;
            }
        }
    }

    @Override
    public void ﭠ(BarEntry e) {
        if(e != null && !Float.isNaN(e.ˎ())) {
            if(e.ﹳ() == null) {
                if(e.ˎ() < ﹳ) {
                    ﹳ = e.ˎ();
                }
                if(e.ˎ() > ᐨ) {
                    ᐨ = e.ˎ();
                }
            } else {
                if(-e.ˍ() < ﹳ) {
                    ﹳ = -e.ˍ();
                }
                if(e.ـ() > ᐨ) {
                    ᐨ = e.ـ();
                }
            }
            ﯦ(e);
        }
    }

    /**
     * With arrays of length 3 and 2, stackSize ends at 3, so isStacked is true.
     */
    public final void calcStackSize(List<BarEntry> yVals) {
        for (int i = 0; i < yVals.size(); i++) {
            float[] vals = yVals.get(i).ﹳ();
            if (vals != null && vals.length > stackSize) {
                stackSize = vals.length;
            }
        }
    }

    public void copyTo(BarEntryDataSet barDataSet) {
        super.copyTo(barDataSet);
        barDataSet.stackSize = stackSize;
        barDataSet.highLightColor = highLightColor;
        barDataSet.barBorderWidth = barBorderWidth;
        // The array is shared by reference, so changing its elements affects both sets.
        barDataSet.stackLabels = stackLabels;
        barDataSet.highLightAlpha = highLightAlpha;

    }

    @Override
    public DataSet<BarEntry> ﯾ() {
        List<BarEntry> yVals = new ArrayList<BarEntry>();
        for (int i = 0; i < ᐧ.size(); i++) {
            yVals.add(ᐧ.get(i).ʼ());
        }
        BarEntryDataSet copied = new BarEntryDataSet(yVals, getLabel());
        copyTo(copied);
        return copied;
    }


    @Override
    public int getBarShadowColor() {
        return barShadowColor;
    }

    @Override
    public float getBarBorderWidth() {
        return barBorderWidth;
    }

    public int getEntryCountIncludingStacks() {
        return entryCountIncludingStacks;
    }

    public void setBarShadowColor(int color) {
        this.barShadowColor = color;
    }

    public void setBarBorderWidth(float width) {
        this.barBorderWidth = width;
    }

    public void setHighLightColor(int color)  {
        this.highLightColor = color;
    }

    public void setHighLightAlpha(int alpha) {
        this.highLightAlpha = alpha;
    }

    public void setStackLabels(String[] labels) {
        this.stackLabels = labels;
    }

    @Override
    public boolean isStacked () {
        return stackSize > 1 ? true : false;
    }

    @Override
    public int getStackSize() {
        return stackSize;
    }

    @Override
    public String[] getStackLabels() {
        return stackLabels;
    }

    @Override
    public int getHighLightColor() {
        return highLightColor;
    }

    @Override
    public int getHighLightAlpha() {
        return highLightAlpha;
    }
}
