/*
 * Draws a combined chart by passing each step (buffers, data, values, extras, highlights) to one
 * sub-renderer per data type, built in the chart's draw order by createRenderers. For highlights,
 * each sub-renderer's data object is looked up in the CombinedChartData list. The renderer then
 * receives only highlights with that index or -1, so a highlight is drawn by the renderer of its
 * own data. The chart is held weakly; once it is collected, highlighting and renderer creation do
 * nothing.
 */
package com.dalveren.react_lib.core;

import android.graphics.Canvas;
import android.util.Log;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.CombinedChart;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 自定义CombinedChartRenderer，重构drawHighlighted()方法，使其只对相应的渲染器高亮相应的值
 */
public class CombinedChartRenderer extends ChartRenderer {
    public WeakReference<Chart> chartRef;

    //持有各个子渲染器的引用
    public List<ChartRenderer> subRenderers;
    //存放数据中相同Highlight的集合
    public List<Highlight> filteredHighlights = new ArrayList<>();

    public CombinedChartRenderer(CombinedChart chart, ChartAnimator animator, ImageZoomMatrix viewPortHandler) {
        super(animator, viewPortHandler);
        // Capacity five matches the five data types createRenderers can add.
        subRenderers = new ArrayList<ChartRenderer>(5);
        chartRef = new WeakReference<>(chart);
        // The list reflects the chart's data at this moment; a data type that is null now gets no
        // renderer until createRenderers runs again.
        createRenderers();
    }

    @Override
    public void initBuffers() {
        for (ChartRenderer renderer : subRenderers) {
            renderer.initBuffers();
        }
    }

    @Override
    public void drawData(Canvas c) {
        for (ChartRenderer renderer : subRenderers) {
            renderer.drawData(c);
        }
    }

    @Override
    public void drawValues(Canvas c) {
        for (ChartRenderer renderer : subRenderers) {
            renderer.drawValues(c);
        }
    }

    @Override
    public void drawValue2(Canvas c, String valueText, float x, float y, int color) {
        // Sub-renderers draw the values themselves, so this override only logs an error and draws
        // nothing.
        Log.e("MPAndroidChart", "Erroneous call to drawValue() in CombinedChartRenderer!");
    }

    @Override
    public void drawExtras(Canvas c) {
        for (ChartRenderer renderer : subRenderers) {
            renderer.drawExtras(c);
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] highlights) {
        Chart chart = chartRef.get();
        if (chart == null) {
            return;
        }

        for (ChartRenderer renderer : subRenderers) {
            ChartDataBase data = null;
            int dataIndex = -1;

            // 根据子渲染器对应的ChartDataBase，获取对应的ChartDataBase在CombinedData中对应的索引index
            if (renderer instanceof DataRendererBase) {
                DataRendererBase tempSubRenderer = (DataRendererBase) renderer;
                // Bar data is paired with DataRendererBase, the type createRenderers creates for
                // BAR.
                data = tempSubRenderer.chart.getBarData();
            }
            else if (renderer instanceof LineChartRenderer) {
                LineChartRenderer tempSubRenderer = (LineChartRenderer) renderer;
                data = tempSubRenderer.chart.getLineData();
            }
            else if (renderer instanceof CandleStickRenderer) {
                CandleStickRenderer tempSubRenderer = (CandleStickRenderer) renderer;
                data = tempSubRenderer.chart3.getCandleData();
            }
            else if (renderer instanceof ScatterChartRenderer) {
                ScatterChartRenderer tempSubRenderer = (ScatterChartRenderer) renderer;
                data = tempSubRenderer.chart4.getScatterData();
            }
            else if (renderer instanceof BubbleChartRenderer) {
                BubbleChartRenderer tempSubRenderer = (BubbleChartRenderer) renderer;
                data = tempSubRenderer.chart2.getBubbleData();
            }

            if (data != null) {
                // Example: if getAllData() is [barData, lineData], the line renderer gets
                // dataIndex 1; indexOf yields -1 when the object is not in the list.
                dataIndex = ((CombinedChartData) chart.getData()).getAllData().indexOf(data);
            }
            else {
                // 无法确定对应数据的渲染器直接使用-1
                dataIndex = -1;
            }

            // 过滤出相同索引值（或索引为-1）的Highlight，方便在相应的渲染器上画图
            filteredHighlights.clear();
            for (Highlight highlight : highlights) {
                // A highlight with dataIndex -1 passes for every renderer. With highlights of
                // index 0, 1 and -1, the line renderer above receives the ones with 1 and -1.
                if (highlight.getDataIndex() == dataIndex || highlight.getDataIndex() == -1) {
                    filteredHighlights.add(highlight);
                }
            }
            // toArray copies into a new array, so clearing the shared buffer for the next renderer
            // leaves this renderer's argument intact.
            renderer.drawHighlighted(c, filteredHighlights.toArray(new Highlight[filteredHighlights.size()]));
        }
    }

    /**
     * Creates the renderers needed for this combined-renderer in the chart's draw order.
     */
    public void createRenderers() {
        // Clearing first lets repeated calls rebuild the list instead of appending duplicates.
        subRenderers.clear();
        CombinedChart chart = (CombinedChart) chartRef.get();
        if (chart == null)
            return;

        CombinedChart.DrawOrder[] orders = chart.getDrawOrder();
        // An entry whose data is null adds nothing, so list positions skip it. With order BAR,
        // LINE and no bar data, the line renderer sits at index 0.
        for (CombinedChart.DrawOrder order : orders) {
            switch (order) {
                case BAR:
                    if (chart.getBarData() != null)
                        subRenderers.add(new DataRendererBase(chart, mAnimator, mViewPortHandler));
                    break;
                case LINE:
                    if (chart.getLineData() != null)
                        subRenderers.add(new LineChartRenderer(chart, mAnimator, mViewPortHandler));
                    break;
                case CANDLE:
                    if (chart.getCandleData() != null)
                        subRenderers.add(new CandleStickRenderer(chart, mAnimator, mViewPortHandler));
                    break;
                case SCATTER:
                    if (chart.getScatterData() != null)
                        subRenderers.add(new ScatterChartRenderer(chart, mAnimator, mViewPortHandler));
                    break;
                case BUBBLE:
                    if (chart.getBubbleData() != null)
                        subRenderers.add(new BubbleChartRenderer(chart, mAnimator, mViewPortHandler));
                    break;
            }
        }
    }

    public List<ChartRenderer> getSubRenderers() {
        return subRenderers;
    }

    public void setSubRenderers(List<ChartRenderer> subRenderers) {
        // The given list is used as is by every drawing step and by getSubRenderer.
        this.subRenderers = subRenderers;
    }

    /**
     * Returns the sub-renderer object at the specified index.
     * @param index The index of the requested renderer.
     * @return the renderer, or null if the index is out of range
     */
    public ChartRenderer getSubRenderer(int index) {
        // Negative or too-large indices return null instead of throwing.
        if (index >= subRenderers.size() || index < 0) {
            return null;
        }
        else {
            return subRenderers.get(index);
        }
    }
}
