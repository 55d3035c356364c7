package com.dalveren.react_lib.core;

/** 文件信息2 */
public class ItemInfo2 {
  /**
   * No field here is checked; any of them may be null or zero.
   */
  public String key;
  // 文件名
  public String name;
  // 文件路径
  public String path;
  // 网络文件下载地址
  public String url;
  // 文件大小
  public long size;
  // 创建时间
  public long timestamp;
  // 简介
  public String summary;
  // 标题
  public String title;
  // 副标题
  public String subtitle;
}
