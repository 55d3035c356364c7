/*
 * Chart data provider contract adding bar-drawing switches and a string data getter.
 */
package com.dalveren.react_lib.core;

public interface ChartDataSource extends XmlElementInfo2 {

    String getData();

    boolean isDrawValueAboveBar();

    boolean isDrawBarShadowEnabled();

    boolean isHighlightFullBarEnabled();
}
