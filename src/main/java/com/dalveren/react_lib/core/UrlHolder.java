/*
 * Holds one media URL and turns it into a looping clip action for a SplicingTransitionAction sink.
 * The clip is muted for long durations or on devices listed in isSlowDevice.
 */
package com.dalveren.react_lib.core;

import android.os.Build;
import android.text.TextUtils;

public class UrlHolder {

  public String url;

  /**
   * True for the SM-G6100 model made by samsung, or for any device whose manufacturer is Xiaomi;
   * case is ignored.
   */
  public static boolean isSlowDevice() {
    return ("SM-G6100".equalsIgnoreCase(Build.MODEL)
        && "samsung".equalsIgnoreCase(Build.MANUFACTURER))
        || "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
  }

  /**
   * Does nothing when sink is null or url is empty. Otherwise it adds one looping action that
   * spans 0 to time.
   */
  public void sendRange(SplicingTransitionAction sink, long time) {

    if (sink == null) {
      return;
    }

    if (!TextUtils.isEmpty(url)) {

      SszMediaAction.Builder builder = new SszMediaAction.Builder()
          .setFilePath(url)
          .setStartTime(0L)
          .setEndTime(time)
          .setTransition(new ByteRange(0L, time, true, 2))
          .setLooping(true);

      // A time of 60000 or more mutes the clip, and so does a listed device: 59999 on another
      // device stays audible.
      if (time >= 60000L || isSlowDevice()) {
        builder.setMuted(true);
      }

      sink.addAction(builder.build());
    }
  }

  public String getUrl() {
    return url;
  }

  public boolean hasUrl() {
    return !TextUtils.isEmpty(url);
  }

  public void setUrl(String url) {
    this.url = url;
  }
}
