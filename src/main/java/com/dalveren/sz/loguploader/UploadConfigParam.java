/*
 * Gson and Serializable shape of an upload-configuration response: a code and msg, plus data
 * holding a list of Configs entries. Each Configs entry, identified by id, carries a bundle id,
 * user, phone, log level, a start and end time and an extend string. LiveLogManager.applyConfig
 * accepts one entry at a time.
 */
package com.dalveren.sz.loguploader;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UploadConfigParam implements Serializable {

  /**
   * These fields have no SerializedName, so Gson reads the JSON keys code, msg and data by field
   * name.
   */
  private int code;
  private String msg;
  private Data data;

  public int getCode() {
    return code;
  }

  public Data getData() {
    return data;
  }

  public String getMsg() {
    return msg;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public void setData(Data data) {
    this.data = data;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public static class Data implements Serializable {
    /**
     * Null when the JSON has no configs key, since Gson leaves absent fields unset.
     */
    private List<Configs> configs;

    public List<Configs> getConfigs() {
      return configs;
    }

    public void setConfigs(List<Configs> configs) {
      this.configs = configs;
    }

    public static class Configs implements Serializable {
      /**
       * JSON "id" maps to configId; the other keys use snake case, such as "start_time" for
       * startTime.
       */
      @SerializedName("id")
      private int configId;
      @SerializedName("app_bundle_id")
      private String appBundleId;
      @SerializedName("user_id")
      private String userId;
      @SerializedName("phone")
      private String phone;
      @SerializedName("log_level")
      private String logLevel;
      /**
       * Stored as a long and kept exactly as received, with no unit conversion.
       */
      @SerializedName("start_time")
      private long startTime;
      @SerializedName("end_time")
      private long endTime;
      @SerializedName("extend")
      private String extend;

      public String getAppBundleId() {
        return appBundleId;
      }

      public int getConfigId() {
        return configId;
      }

      public long getEndTime() {
        return endTime;
      }

      public String getExtend() {
        return extend;
      }

      public String getLogLevel() {
        return logLevel;
      }

      public String getPhone() {
        return phone;
      }

      public long getStartTime() {
        return startTime;
      }

      public String getUserId() {
        return userId;
      }

      public void setAppBundleId(String appBundleId) {
        this.appBundleId = appBundleId;
      }

      public void setConfigId(int configId) {
        this.configId = configId;
      }

      public void setEndTime(long endTime) {
        this.endTime = endTime;
      }

      public void setExtend(String extend) {
        this.extend = extend;
      }

      public void setLogLevel(String logLevel) {
        this.logLevel = logLevel;
      }

      public void setPhone(String phone) {
        this.phone = phone;
      }

      public void setStartTime(long startTime) {
        this.startTime = startTime;
      }

      public void setUserId(String userId) {
        this.userId = userId;
      }
    }

  }

}
