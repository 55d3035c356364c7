/*
 * Media helpers for checks on local videos, plus an asynchronous size report. is4K and
 * isAspectRatioOutOfRange judge an SSZLocalMedia's dimensions. The latter uses ratio limits from
 * the album config registered under the given key, and caches probed real dimensions and rotation
 * on the media object. reportVideoSize sends a tracking event with device, MIME, extension and
 * size fields from a background task.
 */
package com.dalveren.react_lib.core;

import bolts.Task;
import com.dalveren.sz.mediasdk.config.SSZMediaAlbumConfig;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.ssztracking.rn.EventEntity;

import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaUtils2 {

  /**
   * Null yields false. Either orientation counts, so 2160x3840 passes while 3840x2000 does not.
   */
  public static boolean is4K(SSZLocalMedia sszLocalMedia) {
    return sszLocalMedia != null &&
        (sszLocalMedia.getWidth() >= 3840 && sszLocalMedia.getHeight() >= 2160
            || sszLocalMedia.getWidth() >= 2160 && sszLocalMedia.getHeight() >= 3840);
  }

  /**
   * The media must be non-null. The config stores ratios in hundredths, so 178 becomes 1.78, and a
   * limit of zero or less is off. With both limits off, inverted positive limits, or an unknown
   * size, the answer is false.
   */
  public static boolean isAspectRatioOutOfRange(SSZLocalMedia sszLocalMedia, String albumConfig) {
    int width = sszLocalMedia.getWidth();
    int height = sszLocalMedia.getHeight();
    SSZMediaAlbumConfig config = AuthorizationRegistry.getAlbumConfig(albumConfig);
    float minRatio = config.getVideoMinAspectRatio() / 100.0f;
    float maxRatio = config.getVideoMaxAspectRatio() / 100.0f;
    if (minRatio > 0 && maxRatio > 0 && maxRatio < minRatio) {
      return false;
    }
    if (width <= 0 || height <= 0 || (maxRatio <= 0 && minRatio <= 0)) {
      return false;
    }
    // Real dimensions win over reported ones. When they are absent, the file is probed and the
    // results are written back, so later calls skip the probe. Rotation is stored even when the
    // probe gives no usable size.
    if (sszLocalMedia.getRealWidth() > 0 && sszLocalMedia.getRealHeight() > 0) {
      width = sszLocalMedia.getRealWidth();
      height = sszLocalMedia.getRealHeight();
    } else {
      MediaFileFilter.ProbeResult result = MediaFileFilter.probe(sszLocalMedia.getPath());
      sszLocalMedia.setRotation(result.rotation);
      if (result.height > 0 && result.width > 0) {
        sszLocalMedia.setRealWidth(result.width);
        sszLocalMedia.setRealHeight(result.height);
        width = sszLocalMedia.getRealWidth();
        height = sszLocalMedia.getRealHeight();
      }
    }
    // Example: 1920x1080 gives 1.78, which is out of range for a max of 150 but not for a min of
    // 100.
    float ratio = 1f * width / height;
    if ((maxRatio > 0 && ratio > maxRatio) || (minRatio > 0 && ratio < minRatio)) {
      return true;
    }
    return false;
  }

  public static boolean isVideoType(String path) {
    return VideoFileChecker.getAudioFileType(path) == 1;
  }

  public static int getVideoType(String path) {
    return VideoFileChecker.getAudioFileType(path);
  }

  public static void reportVideoSize(final String path, final int width, final int height) {
    Task.callInBackground(new Callable<Object>() {
      @Override
      public Object call() throws Exception {
        EventEntity entity = new EventEntity();
        entity.timestamp = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        AppRegion.addDeviceInfo(jsonObject);
        AppRegion.addMediaMimes(jsonObject, path);
        // A failed put is only printed; the event is still reported with whatever fields were
        // added.
        try {
          jsonObject.put("videoType", AppRegion.getFileExtension(path));
          jsonObject.put("videoWidth", width);
          jsonObject.put("videoHeight", height);
          MessageLog.logWarn("media_sdk", "SSZTracker report jsonObject = " + jsonObject);
        } catch (JSONException e) {
          e.printStackTrace();
        }
        entity.eventId = 30002;
        entity.jsonString = jsonObject.toString();
        entity.sceneId = 11;
        SSZTrackerUtil.reportWithTimestamp(entity.sceneId, entity.eventId, entity.timestamp,
            entity.jsonString);
        return null;
      }
    });
  }
}
