/*
 * Groups the configuration payload: an expiry value plus one sub-model each for the common, push,
 * play and convert sections. These are set and read through plain accessors that store whatever
 * they receive, null included.
 */
package com.dalveren.szconfigurationcenter.network.model;

public class SSZConfigureData {
  /**
   * Defaults to 0 until setExpireTime runs; nothing here compares it with a clock.
   */
  private long expire_time;
  private SSZCommonModel common;
  private SSZPushSdkModel push_sdk;
  private SSZPlaySdkModel play_sdk;
  private SSZConvertSdkModel convert_sdk;

  public void setCommon(SSZCommonModel common) {
    this.common = common;
  }

  public void setConvertSdk(SSZConvertSdkModel convert_sdk) {
    this.convert_sdk = convert_sdk;
  }

  public void setExpireTime(long expire_time) {
    this.expire_time = expire_time;
  }

  public SSZCommonModel getCommon() {
    return common;
  }

  public SSZConvertSdkModel getConvertSdk() {
    return convert_sdk;
  }

  public long getExpireTime() {
    return expire_time;
  }

  public SSZPlaySdkModel getPlaySdk() {
    return play_sdk;
  }

  public void setPlaySdk(SSZPlaySdkModel play_sdk) {
    this.play_sdk = play_sdk;
  }

  public void setPushSdk(SSZPushSdkModel push_sdk) {
    this.push_sdk = push_sdk;
  }

  public SSZPushSdkModel getPushSdk() {
    return push_sdk;
  }
}
