/*
 * Gson-mapped toast description holding a duration, icon type, iconUri and message under matching
 * JSON keys.
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

public class ToastInfo {
  /**
   * Until set or read from JSON, duration is 0 and the string fields are null.
   */
  @SerializedName("duration")
  private int duration;
  @SerializedName("iconType")
  private String iconType;
  @SerializedName("iconUri")
  private String iconUri;
  @SerializedName("message")
  private String message;

  public void setIconUri(String iconUri) {
    this.iconUri = iconUri;
  }

  /**
   * Returns this so calls can be chained; setIconUri and setDuration return nothing.
   */
  public ToastInfo setIconType(String iconType) {
    this.iconType = iconType;
    return this;
  }

  public ToastInfo setMessage(String message) {
    this.message = message;
    return this;
  }

  public int getDuration() {
    return this.duration;
  }

  public String getIconType() {
    return this.iconType;
  }

  public String getIconUri() {
    return this.iconUri;
  }

  public String getMessage() {
    return this.message;
  }

  public void setDuration(int duration) {
    this.duration = duration;
  }
}
