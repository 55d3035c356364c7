package com.dalveren.react_lib.core;

public class ImageConstants {
  // <editor-fold defaultstate="collapsed" desc="图片处理相关 key">
  /**
   * 图片路径 key
   */
  public static final String IMAGE_PATH_KEY = "IMAGE_PATH";
  /**
   * -1 cannot clash with a zero-based position.
   */
  public static final int NO_INDEX = -1;
  // </editor-fold>
}
