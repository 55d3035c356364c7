/*
 * Describes one quality level: an id, a title, a video resolution, three bitrate values, a GOP
 * setting, an auto-bitrate flag with a strategy number, a recommended flag and an audio sample
 * rate. It extends JsonUtils and implements Serializable. Every field is a primitive or a String,
 * both of which Java serialization can write. Unlike the other models, its accessors keep the
 * underscore field names, as in getVideo_bitrate_max.
 */
package com.dalveren.szconfigurationcenter.network.model;

import com.dalveren.react_lib.core.JsonUtils;

import java.io.Serializable;

public class SSZQualityConfig extends JsonUtils implements Serializable {

  private int quality_level_id;
  private int video_resolution;
  /**
   * The max, min and pin bitrates are stored independently, and no setter checks their order, so a
   * min above the max is kept as given.
   */
  private int video_bitrate_max;
  private int video_bitrate_min;
  private int video_bitrate_pin;
  private int video_encode_gop;
  /**
   * This flag and auto_adjust_strategy are separate fields, and the strategy value stays stored
   * even when the flag is false.
   */
  private boolean enable_auto_bitrate;
  private int auto_adjust_strategy;
  /**
   * Boolean getters put is before the full field name, which yields isIs_recommended here and
   * isEnable_auto_bitrate above.
   */
  private boolean is_recommended;
  private int audio_sample_rate;
  private String title;

  public int getAudio_sample_rate() {
    return audio_sample_rate;
  }

  public int getAuto_adjust_strategy() {
    return auto_adjust_strategy;
  }

  public int getQuality_level_id() {
    return quality_level_id;
  }

  public String getTitle() {
    return title;
  }

  public int getVideo_bitrate_max() {
    return video_bitrate_max;
  }

  public int getVideo_bitrate_min() {
    return video_bitrate_min;
  }

  public int getVideo_bitrate_pin() {
    return video_bitrate_pin;
  }

  public int getVideo_encode_gop() {
    return video_encode_gop;
  }

  public int getVideo_resolution() {
    return video_resolution;
  }

  public boolean isEnable_auto_bitrate() {
    return enable_auto_bitrate;
  }

  public boolean isIs_recommended() {
    return is_recommended;
  }

  public void setAudio_sample_rate(int audio_sample_rate) {
    this.audio_sample_rate = audio_sample_rate;
  }

  public void setAuto_adjust_strategy(int auto_adjust_strategy) {
    this.auto_adjust_strategy = auto_adjust_strategy;
  }

  public void setEnable_auto_bitrate(boolean enable_auto_bitrate) {
    this.enable_auto_bitrate = enable_auto_bitrate;
  }

  public void setIs_recommended(boolean is_recommended) {
    this.is_recommended = is_recommended;
  }

  public void setQuality_level_id(int quality_level_id) {
    this.quality_level_id = quality_level_id;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setVideo_bitrate_max(int video_bitrate_max) {
    this.video_bitrate_max = video_bitrate_max;
  }

  public void setVideo_bitrate_min(int video_bitrate_min) {
    this.video_bitrate_min = video_bitrate_min;
  }

  public void setVideo_bitrate_pin(int video_bitrate_pin) {
    this.video_bitrate_pin = video_bitrate_pin;
  }

  public void setVideo_encode_gop(int video_encode_gop) {
    this.video_encode_gop = video_encode_gop;
  }

  public void setVideo_resolution(int video_resolution) {
    this.video_resolution = video_resolution;
  }
}
