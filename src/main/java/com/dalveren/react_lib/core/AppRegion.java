/*
 * Static helpers that add device build fields and a media file's audio and video MIME types to a
 * caller's JSONObject, turn the current country code into a lowercase tag, and cut the extension
 * from a path. The country code is read from ChatBotHeader on every call. Failures are logged, not
 * thrown.
 */
package com.dalveren.react_lib.core;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AppRegion {

  public static final String COUNTRY_VN = "VN";
  public static final String COUNTRY_PH = "PH";
  public static final String COUNTRY_MM = "MM";
  public static final String COUNTRY_BR = "BR";
  public static final String COUNTRY_SG = "SG";
  public static final String COUNTRY_ID = "ID";
  public static final String COUNTRY_MY = "MY";
  public static final String COUNTRY_TW = "TW";
  public static final String COUNTRY_IR = "IR";
  public static final String COUNTRY_HK = "HK";
  public static final String COUNTRY_TH = "TH";

  /**
   * A null target is skipped. If a put fails, the keys written before it stay in the object and
   * the rest are left out.
   */
  public static void addDeviceInfo(JSONObject info) {
    if (info == null) {
      return;
    }
    try {
      info.put("manufacturer", Build.MANUFACTURER);
      info.put("model", Build.MODEL);
      info.put("sysversion", Build.VERSION.SDK_INT);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * 获取多媒体文件的资源编码格式
   */
  public static void addMediaMimes(JSONObject param, String mediaPath) {
    // Both start empty, so a file that cannot be opened or has no such track still gets "" for
    // that key instead of having the key left out.
    String audioMime = "";
    String videoMime = "";

    MediaExtractor extractor = new MediaExtractor();
    try {
      extractor.setDataSource(mediaPath);

      // A negative index is treated as no audio track, so that MIME stays empty.
      int audioIndex = MediaCodecFactory.selectAudioTrack(extractor);
      if (audioIndex >= 0) {
        MediaFormat audioFormat = extractor.getTrackFormat(audioIndex);
        if (audioFormat != null && audioFormat.containsKey(MediaFormat.KEY_MIME)) {
          audioMime = audioFormat.getString(MediaFormat.KEY_MIME);
        }
      }

      int videoIndex = MediaCodecFactory.selectVideoTrack(extractor);
      if (videoIndex >= 0) {
        MediaFormat videoFormat = extractor.getTrackFormat(videoIndex);
        if (videoFormat != null && videoFormat.containsKey(MediaFormat.KEY_MIME)) {
          videoMime = videoFormat.getString(MediaFormat.KEY_MIME);
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      // Released in finally so the extractor is freed on both the success path and the failure
      // path.
      extractor.release();
    }

    if (param != null) {
      try {
        param.put("videoMime", videoMime);
        param.put("audioMime", audioMime);

      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }

  public static String getCountryCodeLower() {
    String countryCode = AppRegion.getCountryCode();

    if (COUNTRY_SG.equals(countryCode)) {
      return "sg";

    } else if (COUNTRY_ID.equals(countryCode)) {
      return "id";

    } else if (COUNTRY_MY.equals(countryCode)) {
      return "my";

    } else if (COUNTRY_TW.equals(countryCode)) {
      return "tw";

    } else if (COUNTRY_TH.equals(countryCode)) {
      return "th";

    } else if (COUNTRY_VN.equals(countryCode)) {
      return "vn";

    } else if (COUNTRY_PH.equals(countryCode)) {
      return "ph";

    } else {
      // MM, BR, IR and HK are defined above but have no lowercase mapping here, so they fall
      // through to "" like any unknown or null code.
      return "";
    }
  }

  /**
   * Returns the text from the last dot on, dot included: "clip/a.mp4" gives ".mp4". With no dot,
   * lastIndexOf gives -1, substring throws, and the catch makes the result "".
   */
  public static String getFileExtension(String filePath) {
    if (!TextUtils.isEmpty(filePath)) {
      try {
        int start = filePath.lastIndexOf(".");
        String fileExtension = filePath.substring(start, filePath.length());
        if (!TextUtils.isEmpty(fileExtension)) {
          return fileExtension;
        }
      } catch (Exception exception) {
        exception.printStackTrace();
      }
    }
    return "";
  }

  public static String getCountryCode() {
    return ChatBotHeader.getCountryCode();
  }
}
