/*
 * Gives chart rendering the data, per-axis inversion and transformer, and the lowest and highest
 * visible x values.
 */
package com.dalveren.react_lib.core;

import com.github.mikephil.charting.components.YAxis;

public interface ChartProvider extends ChartBase {
    ChartData getData();

    boolean isInverted(YAxis.AxisDependency axis);

    float getLowestVisibleX();

    float getHighestVisibleX();

    Transformer getTransformer(YAxis.AxisDependency axis);
}
