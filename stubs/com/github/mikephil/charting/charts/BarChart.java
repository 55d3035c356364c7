// Stand-in for MPAndroidChart (com.github.mikephil:MPAndroidChart, not served by Maven Central): the members the APM looper charts call.
// Keeps its settings and data, draws the bars plainly and reports the bar under a tap to its listener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class BarChart extends View {
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] extraOffsets = new float[4];
    private OnChartValueSelectedListener listener;
    private BarData data;
    private boolean pinchZoom, drawGridBackground, drawBarShadow, drawValueAboveBar = true, highlightFullBar, fitBars;

    public BarChart(Context context) { super(context); }

    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public BarChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left; extraOffsets[1] = top; extraOffsets[2] = right; extraOffsets[3] = bottom;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { listener = l; }
    public Description getDescription() { return description; }
    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public Legend getLegend() { return legend; }
    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }
    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }
    public void setDrawBarShadow(boolean enabled) { drawBarShadow = enabled; }
    public void setDrawValueAboveBar(boolean enabled) { drawValueAboveBar = enabled; }
    public void setHighlightFullBarEnabled(boolean enabled) { highlightFullBar = enabled; }
    public void setFitBars(boolean enabled) { fitBars = enabled; }
    public BarData getData() { return data; }
    public void setData(BarData data) { this.data = data; }

    private float xMin() { return Float.isNaN(xAxis.getAxisMinimum()) ? 0f : xAxis.getAxisMinimum(); }

    private float xMax() {
        float max = 1f;
        if (data != null) {
            for (IBarDataSet set : data.getDataSets()) {
                for (int i = 0; i < set.getEntryCount(); i++) max = Math.max(max, set.getEntryForIndex(i).getX());
            }
        }
        return max + 1f;
    }

    /** The entry whose bar lies under the x position (in pixels), with its highlight; null when none. */
    public Object[] entryAt(float px) {
        if (data == null || getWidth() == 0) return null;
        float x = xMin() + px / getWidth() * (xMax() - xMin());
        for (int s = 0; s < data.getDataSets().size(); s++) {
            IBarDataSet set = data.getDataSets().get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (Math.abs(e.getX() - x) <= 0.5f) return new Object[]{e, new Highlight(e.getX(), e.getY(), s)};
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) return true;
        Object[] hit = data != null && data.isHighlightEnabled() ? entryAt(event.getX()) : null;
        if (listener != null) {
            if (hit == null) listener.onNothingSelected();
            else listener.onValueSelected((BarEntry) hit[0], (Highlight) hit[1]);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (description.isEnabled() && description.getText() != null) {
            paint.setColor(description.getTextColor());
            canvas.drawText(description.getText(), extraOffsets[0], extraOffsets[1] + 12f, paint);
        }
        if (data == null) return;
        float yMin = Float.isNaN(axisLeft.getAxisMinimum()) ? 0f : axisLeft.getAxisMinimum();
        float yMax = Float.isNaN(axisLeft.getAxisMaximum()) ? 1f : axisLeft.getAxisMaximum();
        if (Float.isNaN(axisLeft.getAxisMaximum())) {
            for (IBarDataSet set : data.getDataSets()) {
                for (int i = 0; i < set.getEntryCount(); i++) yMax = Math.max(yMax, set.getEntryForIndex(i).getY());
            }
        }
        float w = getWidth(), h = getHeight() - extraOffsets[1] - extraOffsets[3];
        float xSpan = xMax() - xMin(), ySpan = yMax - yMin;
        float zero = extraOffsets[1] + h * (yMax - Math.max(yMin, 0f)) / ySpan;
        for (IBarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float cx = (e.getX() - xMin()) / xSpan * w, half = w / xSpan * 0.4f;
                float top = extraOffsets[1] + h * (yMax - Math.min(Math.max(e.getY(), yMin), yMax)) / ySpan;
                paint.setColor(set.getColor(i));
                canvas.drawRect(cx - half, Math.min(top, zero), cx + half, Math.max(top, zero), paint);
            }
        }
    }
}
