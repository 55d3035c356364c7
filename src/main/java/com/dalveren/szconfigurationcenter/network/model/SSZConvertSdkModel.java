/*
 * Pairs an SSZConvertSdkExtendModel with an Android extension string; both start null, and the
 * accessors keep whatever the caller passes.
 */
package com.dalveren.szconfigurationcenter.network.model;

public class SSZConvertSdkModel {

  private SSZConvertSdkExtendModel convert_sdk_extend_model;
  /**
   * Returned exactly as stored; its contents are not parsed here.
   */
  private String extend_android;

  public SSZConvertSdkExtendModel getConvertSdkExtendModel() {
    return convert_sdk_extend_model;
  }

  public String getExtendAndroid() {
    return extend_android;
  }

  public void setConvertSdkExtendModel(SSZConvertSdkExtendModel convert_sdk_extend_model) {
    this.convert_sdk_extend_model = convert_sdk_extend_model;
  }

  public void setExtendAndroid(String extend_android) {
    this.extend_android = extend_android;
  }
}
