/*
 * Chart data set that holds one int colour, rgb(255, 187, 115) until setColor changes it. copyTo
 * calls super.ﹰ with the target and then copies the colour across.
 */
package com.dalveren.react_lib.core;

import android.graphics.Color;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

public abstract class ColoredDataSet<T extends Entry> extends DataSet<T>
        implements IBarLineDataSet<T>
{
    public int color;
    
    public void copyTo(final ColoredDataSet coloredDataSet) {
        super.ﹰ(coloredDataSet);
        coloredDataSet.color = this.color;
    }
    
    public void setColor(final int color) {
        this.color = color;
    }
    
    @Override
    public int getColor() {
        return this.color;
    }

    public ColoredDataSet(final List<T> list, final String s) {
        super(list, s);
        this.color = Color.rgb(255, 187, 115);
    }
}
