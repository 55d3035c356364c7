package com.dalveren.react_lib.core;

import com.github.mikephil.charting.data.BarEntry;

import java.text.DecimalFormat;

public class BarValueFormatter extends ChartValueFormatter2 {
  public boolean stackedOnly;
  public String suffix;
  public DecimalFormat decimalFormat;

  /*
  *
  * @param stackedOnly true if you want to format total value for bar entry
  * @param suffix value unit
  * @param decimalPoints max decimal points of the value
  *
  *
  * */
  public BarValueFormatter(boolean stackedOnly, String suffix, int decimalPoints) {
    super();
    this.stackedOnly = stackedOnly;
    this.suffix = suffix;
    // Builds the fraction part of the pattern. For example, 2 gives ".00", so 1234.5 formats as
    // "1,234.50". Zero or a negative value gives whole numbers.
    StringBuffer decimalSb = new StringBuffer();
    for (int i = 0; i < decimalPoints; i++) {
      if (i == 0)
        decimalSb.append(".");
      decimalSb.append("0");
    }
    this.decimalFormat = new DecimalFormat("###,###,###,##0" + decimalSb.toString());
  }

  @Override
  public String formatBarValue(float value, BarEntry entry) {
    if (!stackedOnly) {
      if (entry.getYVals() != null) {
        float[] yVals = entry.getYVals();
        // Exact float comparison: only a segment whose value equals the last y value gets a label.
        // Every other segment returns an empty string.
        if (yVals[yVals.length - 1] == value) {
          // 显示拓展字段 or 新拓展一条
          // 如果不是堆叠bar，只显示最后的拓展字段（总值）
          return decimalFormat.format(entry.ˎ()) + suffix;
        } else {
          // 否则不显示任何值
          return "";
        }
      }
    }
    //如果只显示堆叠bar的总值 or 没有拓展字段数据
    return decimalFormat.format(value) + suffix;
  }
}
