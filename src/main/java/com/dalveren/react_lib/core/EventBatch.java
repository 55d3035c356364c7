/*
 * Gson payload that groups a list of tracking events with shared user and app details under the
 * JSON keys "events" and "commons". The builder sets both fields in one call, and build copies the
 * references into a new batch.
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventBatch {

  @SerializedName("events")
  public List<TrackingEvent2> events;

  @SerializedName("commons")
  public CommonInfo commons;


  public static class Builder {

    public List<TrackingEvent2> events;
    public CommonInfo commons;

    public Builder withEventsAndCommons(List<TrackingEvent2> events, CommonInfo commons) {
      this.events = events;
      this.commons = commons;
      return this;
    }

    /**
     * Fields never set through withEventsAndCommons stay null in the batch, and the list reference
     * is shared with the builder rather than copied.
     */
    public EventBatch build() {
      EventBatch eventBatch = new EventBatch();
      eventBatch.events = this.events;
      eventBatch.commons = this.commons;
      return eventBatch;
    }
  }

  public static class CommonInfo {

    @SerializedName("userId")
    private String userId;
    @SerializedName("appVersion")
    private String appVersion;

    public CommonInfo(String userId, String appVersion) {
      this.userId = userId;
      this.appVersion = appVersion;
    }

    public String getAppVersion() {
      return this.appVersion;
    }

    public String getUserId() {
      return this.userId;
    }

    public void setAppVersion(String appVersion) {
      this.appVersion = appVersion;
    }

    public void setUserId(String userId) {
      this.userId = userId;
    }
  }
}
