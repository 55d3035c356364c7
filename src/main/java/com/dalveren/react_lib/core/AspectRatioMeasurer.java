/*
 * Fits a width and height taken from two View.MeasureSpec values to the source ratio set by
 * setAspectRatio, and returns the resulting pair without applying it. A rotation of 90 or 270
 * swaps the specs first. resizeMode, which is 1 by default, chooses how the size is fitted: 1 fits
 * inside the spec, 2 keeps the spec size, 3 forces 16:9, and any other value grows one side to
 * fill.
 */
package com.dalveren.react_lib.core;

import android.view.View;

/**
 * 横竖幕
 *
 * 视频放进来，输入目的size，获得形状合适的size，然后应用到view上即可。
 */
public class AspectRatioMeasurer {
  public int resizeMode;
  public int aspectHeight;
  public int aspectWidth;
  public int rotation;

  public AspectRatioMeasurer() {
    resizeMode = 1;
  }

  /**
   * 返回真実显示尺寸，app容器如果要适应尺寸，需要作出调整。
   */
  public int[] measure(int widthMeasureSpec, int heightMeasureSpec) {
    if (rotation == 90 || rotation == 270) {
      int temp = widthMeasureSpec;
      widthMeasureSpec = heightMeasureSpec;
      heightMeasureSpec = temp;
    }

    int width = View.MeasureSpec.getSize(widthMeasureSpec);
    int height = View.MeasureSpec.getSize(heightMeasureSpec);
    // A zero in either ratio part returns the spec sizes unchanged, which also keeps the divisions
    // below from dividing by zero.
    if (aspectHeight == 0 || aspectWidth == 0) {
      return new int[] { width, height };
    }
    switch (resizeMode) {
      case 1:
        // Example: specs of 1920x1080 and a 4:3 source give 1080*4=4320, which is less than
        // 1920*3=5760, so width becomes 1080*4/3=1440 and the result is 1440x1080.
        if (height * aspectWidth > width * aspectHeight) {
          height = width * aspectHeight / aspectWidth;
        } else {
          width = height * aspectWidth / aspectHeight;
        }
        break;
      case 2:
        // 保持原尺寸
        break;
      case 3:
        // 固定 16:9
        int tmp = height * 16;
        int max = width * 9;
        if (tmp > max) {
          height = max / 16;
        } else {
          width = tmp / 9;
        }
        break;
      default:
        if (height * aspectWidth < width * aspectHeight) {
          height = width * aspectHeight / aspectWidth;
        } else if (height * aspectWidth > width * aspectHeight) {
          width = height * aspectWidth / aspectHeight;
        }
        break;
    }
    return new int[] { width, height };
  }

  public void setAspectRatio(int width, int height) {
    aspectWidth = width;
    aspectHeight = height;
  }

  public int getResizeMode() {
    return resizeMode;
  }

  public void setResizeMode(int mode) {
    resizeMode = mode;
  }

  public void setRotation(int mode) {
    rotation = mode;
  }
}
