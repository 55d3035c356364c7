// Stand-in for MPAndroidChart (com.github.mikephil:MPAndroidChart, not served by Maven Central): the members the APM looper charts call.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet {
    int getEntryCount();
    BarEntry getEntryForIndex(int index);
    int getColor(int index);
    String getLabel();
}
