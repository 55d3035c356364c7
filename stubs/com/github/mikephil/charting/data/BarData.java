// Stand-in for MPAndroidChart (com.github.mikephil:MPAndroidChart, not served by Maven Central): the members the APM looper charts call.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

public class BarData {
    private final List<IBarDataSet> mDataSets;
    private int mValueTextColor = Color.BLACK;
    private boolean mHighlightEnabled = true;
    private boolean mDrawValues = true;

    public BarData(List<IBarDataSet> dataSets) {
        mDataSets = new ArrayList<>(dataSets);
    }

    public List<IBarDataSet> getDataSets() { return mDataSets; }
    public void setValueTextColor(int color) { mValueTextColor = color; }
    public int getValueTextColor() { return mValueTextColor; }
    public void setHighlightEnabled(boolean enabled) { mHighlightEnabled = enabled; }
    public boolean isHighlightEnabled() { return mHighlightEnabled; }
    public void setDrawValues(boolean enabled) { mDrawValues = enabled; }
}
