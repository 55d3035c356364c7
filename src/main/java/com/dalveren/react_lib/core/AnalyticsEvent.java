/*
 * Event record that Gson serializes under the snake-case keys from its SerializedName annotations.
 * A new instance already holds a random UUID as eventId and its creation time in milliseconds, and
 * every other field stays null until callers fill it.
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.UUID;

public class AnalyticsEvent {
/**
 * 埋点事件id
 */
@SerializedName("event_id")
public String eventId = UUID.randomUUID().toString();
/**
 * 用户id
 */
@SerializedName("userid")
public Long userId;
/**
 * 设备id
 */
@SerializedName("deviceid")
public String deviceId;
/**
 * 时间戳
 */
@SerializedName("event_timestamp")
public long eventTimestamp = System.currentTimeMillis();
/**
 * 事件内容
 */
@SerializedName("data")
public Serializable data;
@SerializedName("country")
public String country;
@SerializedName("app_version")
public String appVersion;
@SerializedName("platform")
public String platform;
@SerializedName("version")
public String version;
@SerializedName("os")
public String os;
/**
 * Boxed, so an unset value stays null, and Gson leaves null fields out of its output by default.
 */
@SerializedName("app_id")
public Integer appId;
@SerializedName("os_version")
public String osVersion;
@SerializedName("type")
public Integer eventType;
@SerializedName("network_type")
public Integer networkType;
@SerializedName("rn_version")
public Serializable rnVersion;
@SerializedName("brand")
public String brand;
@SerializedName("model")
public String model;
}
