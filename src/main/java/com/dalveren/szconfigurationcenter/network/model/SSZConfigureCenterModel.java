/*
 * Carries a configuration response as three values: an int code, a text message and an
 * SSZConfigureData payload. Each value is stored and returned through accessors that do no checks.
 */
package com.dalveren.szconfigurationcenter.network.model;

public class SSZConfigureCenterModel {
  private int code;
  private SSZConfigureData data;
  private String msg;

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public int getCode() {
    return code;
  }

  public SSZConfigureData getData() {
    return data;
  }

  public String getMsg() {
    return msg;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public void setData(SSZConfigureData data) {
    this.data = data;
  }
}
