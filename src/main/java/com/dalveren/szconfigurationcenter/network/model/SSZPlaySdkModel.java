/*
 * Collects player settings: a retry count and interval, an Android extension string, an automatic
 * cache-time flag with its min and max bounds, and a nested SSZPlaySdkExtendModel. Every setter
 * stores its argument as is.
 */
package com.dalveren.szconfigurationcenter.network.model;

public class SSZPlaySdkModel {

  /**
   * Numeric fields start at 0 and the flag at false, so an unset model reads as zero retries and
   * no automatic cache adjustment.
   */
  private int retry_times;
  private int retry_interval;
  private String extend_android;
  private boolean auto_adjust_cache_time;
  /**
   * The two bounds are independent values here; no setter compares them with each other or
   * consults the flag.
   */
  private int max_auto_adjust_cache_time;
  private int min_auto_adjust_cache_time;
  private SSZPlaySdkExtendModel play_sdk_extend_model;

  public SSZPlaySdkExtendModel getPlaySdkExtendModel() {
    return play_sdk_extend_model;
  }

  public boolean isAutoAdjustCacheTime() {
    return auto_adjust_cache_time;
  }

  public void setAutoAdjustCacheTime(boolean autoAdjustCacheTime) {
    auto_adjust_cache_time = autoAdjustCacheTime;
  }

  public void setMinAutoAdjustCacheTime(int minAutoAdjustCacheTime) {
    min_auto_adjust_cache_time = minAutoAdjustCacheTime;
  }

  public void setRetryInterval(int retryInterval) {
    retry_interval = retryInterval;
  }

  public void setRetryTimes(int retryTimes) {
    retry_times = retryTimes;
  }

  public void setPlaySdkExtendModel(SSZPlaySdkExtendModel playSdkExtendModel) {
    play_sdk_extend_model = playSdkExtendModel;
  }

  public String getExtendAndroid() {
    return extend_android;
  }

  public int getMaxAutoAdjustCacheTime() {
    return max_auto_adjust_cache_time;
  }

  public int getMinAutoAdjustCacheTime() {
    return min_auto_adjust_cache_time;
  }

  public int getRetryInterval() {
    return retry_interval;
  }

  public void setExtendAndroid(String extendAndroid) {
    extend_android = extendAndroid;
  }

  public void setMaxAutoAdjustCacheTime(int maxAutoAdjustCacheTime) {
    max_auto_adjust_cache_time = maxAutoAdjustCacheTime;
  }

  public int getRetryTimes() {
    return retry_times;
  }
}
