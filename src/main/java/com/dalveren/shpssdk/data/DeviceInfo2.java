/*
 * Report header whose fields each carry a MemberNote name, a key that differs from the Java field
 * name in several cases. Defaults are empty strings, platform 1, log level 2, a fixed SDK version
 * number and a null content map. Model and OS version are read from android.os.Build when the
 * object is built. The rest is plain getters and setters with no checks.
 */
package com.dalveren.shpssdk.data;

import android.os.Build;

import com.dalveren.shpssdk.annotation.MemberNote;

import java.util.HashMap;

public class DeviceInfo2 {

  @MemberNote(name = "region")
  private String region = "";

  @MemberNote(name = "platform")
  private int platform = 1;

  @MemberNote(name = "app_version")
  private String appVersion = "";

  @MemberNote(name = "app_name")
  private String appName = "";

  /**
   * Fixed default, kept until setSdkVersion replaces it.
   */
  @MemberNote(name = "sdk_version")
  private int sdkVersion = 4904;

  /**
   * Stays 0 until setReportTime is called, since nothing here stamps the time automatically.
   */
  @MemberNote(name = "report_time")
  private long reportTime = 0;

  @MemberNote(name = "log_level")
  private int logLevel = 2;

  @MemberNote(name = "func_module")
  private String funcModule = "";

  /**
   * Null until setContent is called. getContent returns this same map, so a caller's edits to it
   * show up here.
   */
  @MemberNote(name = "content")
  private HashMap<String, Object> content = null;

  /**
   * Build.MODEL and Build.VERSION.RELEASE are read once per instance, and setModel or setOsVersion
   * can override them.
   */
  @MemberNote(name = "model")
  private String model = Build.MODEL;

  @MemberNote(name = "osver")
  private String osVersion = Build.VERSION.RELEASE;


  public String getAppVersion() {
    return appVersion;
  }

  public long getReportTime() {
    return reportTime;
  }

  public String getAppName() {
    return appName;
  }

  public void setPlatform(int platform) {
    this.platform = platform;
  }

  public void setSdkVersion(int sdkVersion) {
    this.sdkVersion = sdkVersion;
  }

  public void setLogLevel(int logLevel) {
    this.logLevel = logLevel;
  }

  public void setModel(String model) {
    this.model = model;
  }

  public int getPlatform() {
    return platform;
  }

  public void setReportTime(long reportTime) {
    this.reportTime = reportTime;
  }

  public void setAppName(String appName) {
    this.appName = appName;
  }

  public String getRegion() {
    return region;
  }

  public HashMap<String, Object> getContent() {
    return content;
  }

  public void setContent(HashMap<String, Object> content) {
    this.content = content;
  }

  public void setAppVersion(String appVersion) {
    this.appVersion = appVersion;
  }

  public String getModel() {
    return model;
  }

  public int getSdkVersion() {
    return sdkVersion;
  }

  public String getOsVersion() {
    return osVersion;
  }

  public void setFuncModule(String funcModule) {
    this.funcModule = funcModule;
  }

  public void setRegion(String region) {
    this.region = region;
  }

  public void setOsVersion(String osVersion) {
    this.osVersion = osVersion;
  }

  public String getFuncModule() {
    return funcModule;
  }

  public int getLogLevel() {
    return logLevel;
  }
}
