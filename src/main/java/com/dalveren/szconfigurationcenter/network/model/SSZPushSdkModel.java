/*
 * Collects push settings: two separate retry pairs (one prefixed rtc and one not), an Android
 * extension string, speed-test controls, a nested SSZPushSdkExtendModel and a list of
 * SSZQualityConfig entries. The speed-test controls are a URL, an enable flag and a repeat count.
 * Accessors do no checking, and unset fields keep Java defaults of 0, false or null.
 */
package com.dalveren.szconfigurationcenter.network.model;

import java.util.List;

public class SSZPushSdkModel {

  /**
   * The rtc pair and the plain pair below are distinct fields with their own accessors, so setting
   * one pair leaves the other untouched.
   */
  private int rtc_retry_times;
  private int rtc_retry_interval;
  private int retry_times;
  private int retry_interval;
  private String extend_android;
  private String speedtest_url;
  /**
   * The flag, URL and count are not tied together here, so enabling the test does not require a
   * URL to be set.
   */
  private boolean enable_speed_test;
  private int speedtest_times;
  private SSZPushSdkExtendModel push_sdk_extend_model;
  private List<SSZQualityConfig> quality_config;

  public int getRtcRetryInterval() {
    return rtc_retry_interval;
  }

  public int getRtcRetryTimes() {
    return rtc_retry_times;
  }

  public int getSpeedtestTimes() {
    return speedtest_times;
  }

  public void setEnableSpeedTest(boolean enableSpeedTest) {
    enable_speed_test = enableSpeedTest;
  }

  public void setExtendAndroid(String extendAndroid) {
    extend_android = extendAndroid;
  }

  public void setPushSdkExtendModel(SSZPushSdkExtendModel pushSdkExtendModel) {
    push_sdk_extend_model = pushSdkExtendModel;
  }

  public void setQualityConfig(List<SSZQualityConfig> qualityConfig) {
    // Keeps the caller's list reference rather than a copy, so later changes to that list show
    // through getQualityConfig.
    quality_config = qualityConfig;
  }

  public String getExtendAndroid() {
    return extend_android;
  }

  public SSZPushSdkExtendModel getPushSdkExtendModel() {
    return push_sdk_extend_model;
  }

  public void setRetryInterval(int retryInterval) {
    retry_interval = retryInterval;
  }

  public void setRetryTimes(int retryTimes) {
    retry_times = retryTimes;
  }

  public List<SSZQualityConfig> getQualityConfig() {
    return quality_config;
  }

  public int getRetryInterval() {
    return retry_interval;
  }

  public void setRtcRetryInterval(int rtcRetryInterval) {
    rtc_retry_interval = rtcRetryInterval;
  }

  public String getSpeedtestUrl() {
    return speedtest_url;
  }

  public boolean isEnableSpeedTest() {
    return enable_speed_test;
  }

  public void setRtcRetryTimes(int rtcRetryTimes) {
    rtc_retry_times = rtcRetryTimes;
  }

  public int getRetryTimes() {
    return retry_times;
  }

  public void setSpeedtestTimes(int speedtestTimes) {
    speedtest_times = speedtestTimes;
  }

  public void setSpeedtestUrl(String speedtestUrl) {
    speedtest_url = speedtestUrl;
  }
}
