/*
 * Immutable AutoValue snapshot holding a session key, start and end times, an optional status
 * code, a payload and a string-to-string property map. Typed getters parse a property when it is
 * read, and a missing key reads as 0 or as an empty string. The Builder stores typed values as
 * strings in that same map. toBuilder copies the properties into a new HashMap, so editing the
 * builder leaves this snapshot unchanged.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@AutoValue
public abstract class SettingsSnapshot {

  @Deprecated
  public byte[] getPayloadBytes() {
    return getPayload().toBytes();
  }

  /**
   * A missing key gives 0, and a value that is not a decimal int, such as "3000000000", throws
   * NumberFormatException.
   */
  public final int getIntSetting(String name) {
    String stringValue = getProperties().get(name);
    return stringValue == null ? 0 : Integer.valueOf(stringValue);
  }

  /**
   * A missing key gives 0, and a value that is not a decimal long throws NumberFormatException.
   */
  public final long getLongSetting(String name) {
    String stringValue = getProperties().get(name);
    return stringValue == null ? 0 : Long.valueOf(stringValue);
  }

  public final String getStringSetting(String name) {
    String stringValue = getProperties().get(name);
    return stringValue == null ? "" : stringValue;
  }

  /**
   * Callers cannot put or remove through the returned view.
   */
  public final Map<String, String> getReadOnlyProperties() {
    return Collections.unmodifiableMap(getProperties());
  }

  public final String getSettingOrDefault(String key, String defaultValue) {
    String stringValue = getProperties().get(key);
    return stringValue != null ? stringValue : defaultValue;
  }

  public Builder toBuilder() {
    return new RequestConfig.Builder()
            .setSessionKey(getSessionKey())
            .setStatusCode(getStatusCode())
            .setPayload(getPayload())
            .setStartTime(getStartTime())
            .setEndTime(getEndTime())
            .setProperties(new HashMap(getProperties()));
  }

  /**
   * Starts with an empty mutable map so that the put methods work without calling setProperties.
   */
  public static Builder builder() {
    return new RequestConfig.Builder().setProperties(
            new HashMap());
  }

  public abstract String getSessionKey();

  public abstract long getStartTime();

  public abstract long getEndTime();

  public abstract Map<String, String> getProperties();

  @Nullable
  public abstract Integer getStatusCode();

  public abstract ClientInfo2 getPayload();

  @AutoValue.Builder
  public abstract static class Builder {

    public abstract Builder setSessionKey(String sessionKey);

    public abstract Builder setStartTime(long startTime);

    public abstract Builder setEndTime(long endTime);

    public abstract Builder setStatusCode(@Nullable Integer code);

    /**
     * Writes into the builder's map, which relies on properties having been set, as builder() and
     * toBuilder() do.
     */
    public final Builder putInt(String name, int value) {
      getProperties().put(name, String.valueOf(value));
      return this;
    }

    public final Builder putLong(String name, long value) {
      getProperties().put(name, String.valueOf(value));
      return this;
    }

    public final Builder putString(String name, String value) {
      getProperties().put(name, value);
      return this;
    }

    public abstract Builder setPayload(ClientInfo2 payload);

    // Returns a mutable reference to the properties, if it needs to be modified.
    public abstract Map<String, String> getProperties();

    public abstract Builder setProperties(Map<String, String> properties);

    public abstract SettingsSnapshot build();
  }
}
