/*
 * Draws a radar chart's x-axis labels at points around the chart centre, one per data index.
 * drawAxisLine is empty, so no axis line is drawn.
 */
package com.dalveren.react_lib.core;

import android.graphics.Canvas;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.XAxis;

public class RadarXAxisRenderer extends CartesianXAxisRenderer
{
    public RadarChart chart;


    public RadarXAxisRenderer(ImageZoomMatrix viewPortHandler, XAxis xAxis, RadarChart chart) {
        super(viewPortHandler, xAxis, null);

        this.chart = chart;
    }

    @Override
    public void drawGridLines(Canvas c) {

        // Nothing is drawn unless both xAxis checks return true.
        if (xAxis.ʻ() && xAxis.ᐠ()) {

            float angle = xAxis.ᒡ();

            PooledPointF p = PooledPointF.obtain(0.5f, 0.25f);

            labelPaint.setTypeface(xAxis.ˎ());
            labelPaint.setTextSize(xAxis.ˋ());
            labelPaint.setColor(xAxis.ˊ());

            float sliceangle = chart.getSliceAngle();

            // calculate the factor that is needed for transforming the value to
            // pixels
            float factor = chart.getFactor();
            

            PooledPointF center = chart.getCenterOffsets();
            PooledPointF pOut = PooledPointF.obtain(0,0);
            for (int i = 0; i < chart.getData().ʹ().ʺ(); i++) {

                String label = xAxis.ｰ().formatAxisLabel(i, xAxis);

                float angleOffset = (chart.getRotationAngle());
                // Example: a slice angle of 72 and a rotation of 270 put index 2 at (144 + 270) %
                // 360 = 54 degrees.
                float labelPosAngle = (sliceangle * (float)i + angleOffset) % 360f;
                // The radius is the Y range scaled by factor, plus half of xAxis.ˇ.
                ChartUtils.getPosition(center,
                        ( (xAxis.ˇ/2.f) + chart.getYRange() * factor),
                        labelPosAngle, pOut);

                drawLabel(c, label, pOut.x, pOut.y - xAxis.ˡ / 2.f, p, angle);
            }
            // Recycling waits until after the loop because pOut is reused on every iteration.
            PooledPointF.recycle(center);
            PooledPointF.recycle(pOut);
            PooledPointF.recycle(p);
        }
    }

    @Override
    public void drawAxisLine(Canvas c) {

    }
}
