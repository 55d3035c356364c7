/*
 * Holds a fixed snapshot of app and device attributes, created through the nested Builder. A
 * caller creates a Builder, which fills its defaults from Android's Build constants and fixed
 * literals at that moment. The caller then overrides fields with chained setters and calls
 * build(), whose private constructor copies every builder field into the outer object. The outer
 * class exposes only getters, so its values cannot change after build().
 */
package com.dalveren.react.sdk.bridge.modules.app.application;

import android.os.Build;

import androidx.annotation.NonNull;

public class ApplicationData {

  private String appVersion;
  private String appDeviceID;
  private String appDeviceFingerprint;
  private String appEnvironment;
  private String appCountry;
  private String appLanguage;
  private String appOSVersion;
  private String appDeviceName;
  private String model;
  private String brand;
  private String appsFlyerDeviceID;
  private boolean isInternalBuild;
  private long deviceRamSize;
  private String customWebServer;
  private String clientName;
  private boolean isFirstLaunch;
  private int appType;

  public String getAppVersion() {
    return appVersion;
  }

  public String getAppDeviceID() {
    return appDeviceID;
  }

  public String getAppDeviceFingerprint() {
    return appDeviceFingerprint;
  }

  public String getAppEnvironment() {
    return appEnvironment;
  }

  public String getAppCountry() {
    return appCountry;
  }

  public String getAppLanguage() {
    return appLanguage;
  }

  public String getAppOSVersion() {
    return appOSVersion;
  }

  public String getAppDeviceName() {
    return appDeviceName;
  }

  public String getModel() {
    return model;
  }

  public String getBrand() {
    return brand;
  }

  @NonNull
  public String getAppsFlyerDeviceID() {
    return appsFlyerDeviceID;
  }

  public boolean isInternalBuild() {
    return isInternalBuild;
  }

  public long getDeviceRamSize() {
    return deviceRamSize;
  }

  public String getCustomWebServer() {
    return customWebServer;
  }

  public String getClientName() {
    return clientName;
  }

  public boolean isFirstLaunch() {
    return isFirstLaunch;
  }

  public int getAppType() {
    return appType;
  }

  /**
   * Copies the fields one by one. A field added to both classes must also be copied here, or it
   * silently keeps its Java default (null, false or 0).
   */
  private ApplicationData(Builder builder) {
    appVersion = builder.appVersion;
    appDeviceID = builder.appDeviceID;
    appDeviceFingerprint = builder.appDeviceFingerprint;
    appEnvironment = builder.appEnvironment;
    appCountry = builder.appCountry;
    appLanguage = builder.appLanguage;
    appOSVersion = builder.appOSVersion;
    appDeviceName = builder.appDeviceName;
    customWebServer = builder.customWebServer;
    brand = builder.brand;
    model = builder.model;
    appsFlyerDeviceID = builder.appsFlyerDeviceID;
    isInternalBuild = builder.isInternalBuild;
    deviceRamSize = builder.deviceRamSize;
    clientName = builder.clientName;
    isFirstLaunch = builder.isFirstLaunch;
    appType = builder.appType;
  }


  @SuppressWarnings("unused")
  public static final class Builder {

    /**
     * These defaults apply to any field whose setter is never called; the version, environment and
     * locale literals are fixed strings, not read from the device.
     */
    private String appVersion = "22005";
    private String appDeviceID = "";
    private String appDeviceFingerprint = "";
    private String appEnvironment = "live";
    private String appCountry = "SG";
    private String appLanguage = "en";
    /**
     * Build constants are read when the Builder is created, so on an API level 33 device, for
     * example, appOSVersion defaults to "33".
     */
    private String appOSVersion = String.valueOf(Build.VERSION.SDK_INT);
    /**
     * appDeviceName and model both default to Build.MODEL and stay equal unless only one of their
     * setters is called.
     */
    private String appDeviceName = Build.MODEL;
    private String brand = Build.BRAND;
    private String model = Build.MODEL;
    private String appsFlyerDeviceID = "";
    private boolean isInternalBuild = false;
    /**
     * Zero means no size was supplied; no unit is fixed in this class.
     */
    private long deviceRamSize = 0;
    /**
     * Unlike the other strings, customWebServer has no default, so getCustomWebServer returns null
     * unless its setter is called.
     */
    private String customWebServer;
    private String clientName = "SHOPEE";
    private boolean isFirstLaunch = false;
    private int appType = 0;

    public Builder() {
    }

    public Builder appVersion(String val) {
      appVersion = val;
      return this;
    }

    public Builder appDeviceID(String val) {
      appDeviceID = val;
      return this;
    }

    public Builder appDeviceFingerprint(String val) {
      appDeviceFingerprint = val;
      return this;
    }

    public Builder appEnvironment(String val) {
      appEnvironment = val;
      return this;
    }

    public Builder appCountry(String val) {
      appCountry = val;
      return this;
    }

    public Builder appLanguage(String val) {
      appLanguage = val;
      return this;
    }

    public Builder appOSVersion(String val) {
      appOSVersion = val;
      return this;
    }

    public Builder appDeviceName(String val) {
      appDeviceName = val;
      return this;
    }

    public Builder customWebServer(String val) {
      customWebServer = val;
      return this;
    }

    public Builder brand(String val) {
      brand = val;
      return this;
    }

    public Builder model(String val) {
      model = val;
      return this;
    }

    public Builder appsFlyerDeviceID(@NonNull String val) {
      appsFlyerDeviceID = val;
      return this;
    }

    public Builder isInternalBuild(boolean val) {
      isInternalBuild = val;
      return this;
    }

    public Builder deviceRamSize(long val) {
      deviceRamSize = val;
      return this;
    }

    public Builder clientName(String val) {
      clientName = val;
      return this;
    }


    public Builder isFirstLaunch(boolean val) {
      isFirstLaunch = val;
      return this;
    }

    /**
     * The parameter shadows the field, so the assignment needs an explicit this; the other setters
     * avoid this by naming their parameter val.
     */
    public Builder appType(int appType) {
      this.appType = appType;
      return this;
    }

    /**
     * Each call makes a new object from the builder's current values, so one builder can produce
     * several instances, and later setter calls leave the instances already built unchanged.
     */
    public ApplicationData build() {
      return new ApplicationData(this);
    }
  }
}
