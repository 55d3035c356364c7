/*
 * Extracts a fixed number of evenly spaced, scaled thumbnail frames from a video and passes each
 * one to a FrameCallback together with its index. extractThumbnails runs the platform
 * MediaMetadataRetriever loop in extractFrames on a new RxJava thread, and that loop records
 * failed slots in a caller-supplied map. extractWithFfmpeg instead drives the retriever field
 * through its bitmap callback. Both methods reset startTime and the counters before starting, and
 * reportStats reads those shared fields to send a timing event, so it belongs after an extraction.
 * releaseRetriever cancels the Rx run and frees the retriever field; the static helpers save
 * bitmaps to the cache and format durations.
 */
package com.dalveren.react_lib.core;

import bolts.Task;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;

import com.dalveren.sz.ffmpeg.FfmpegMediaMetadataRetriever;
import com.dalveren.sz.ssztracking.rn.EventEntity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoThumbnailLoader {

  public static final int DEFAULT_THUMB_COUNT = 9;
  public static final String TRIM_LOAD_THREAD_ID = "trim_load_thread_id";
  public static final String TAG = "wxa";

  /** Gets each extracted frame with its index. */
  public interface FrameCallback<T, P> {
    void onFrame(T frame, P index);
  }

  /**
   * Only the extractWithFfmpeg path stores its retriever here; extractFrames uses a local platform
   * retriever.
   */
  public FfmpegMediaMetadataRetriever retriever;
  /**
   * Handle of the current extractThumbnails run: extractFrames polls it so it can stop before
   * delivering a frame, and each new run disposes the previous one.
   */
  public Disposable disposable;

  /**
   * new BigDecimal(double) takes the exact binary value, so HALF_UP applies to that value:
   * roundDouble(1.005, 2) returns 1.0, because 1.005 is stored slightly below itself.
   */
  public static final double roundDouble(double val, int precision) {
    return (new BigDecimal(val)).setScale(precision, BigDecimal.ROUND_HALF_UP).doubleValue();
  }

  /**
   * Per-run statistics read by reportStats. startTime and the counters are reset when a run
   * starts, lastFrameTime is updated after each decode attempt, and frameNum counts attempts
   * including failures.
   */
  public boolean useFfmpeg = false;
  public long startTime;
  public long lastFrameTime;
  public int frameSuccessNum;
  public int frameFailNum;
  public int frameNum;

  /**
   * Runs synchronously on the calling thread and releases its retriever on every exit: normal end,
   * interruption, disposal, or a thrown error, which is rethrown after the release.
   */
  private void extractFrames(
      Context context, Uri videoUri, long videoEndTime, long videoStartTime, int ThumbNum,
      int thumbnailWidth, int thumbnailHeight, LinkedHashMap failedFrames,
      FrameCallback callback, String longCallbackStr) throws Exception {
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    try {
    retriever.setDataSource(context, videoUri);
    long timeInterval = videoEndTime - videoStartTime;

    long totalFrames = (long) ThumbNum;

    // Spacing comes from integer division of the window: start 0, end 9000 ms and 9 thumbs give an
    // interval of 1000 and frames at 0, 1000 and so on up to 8000 ms, never at the end itself. A
    // ThumbNum of 0 throws ArithmeticException, which the outer catch releases and rethrows.
    long frameInterval = timeInterval / totalFrames;

    Log.i("test", "endPosition = " + videoEndTime + "startPosition = " + videoStartTime + "totalThumbsCount = " + ThumbNum);

    for (int i = 0; i < totalFrames; i++) {
      long frameTime = videoStartTime + frameInterval * i;
      Bitmap bitmap = null;
      // API 27 and later can decode straight to the target size; older versions decode at full
      // size and scale afterwards.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
        // Times are kept in milliseconds and multiplied by 1000 because the retriever takes
        // microseconds; OPTION_CLOSEST asks for the frame nearest that time rather than the
        // nearest sync frame.
        bitmap = retriever.getScaledFrameAtTime(frameTime * 1000, MediaMetadataRetriever.OPTION_CLOSEST, thumbnailWidth, thumbnailHeight);
        // Interruption is checked right after the blocking decode, before any counter or callback
        // is touched.
        if (Thread.currentThread().isInterrupted()) {
          retriever.release();
          return;
        }
        lastFrameTime = System.currentTimeMillis();
        frameNum++;
        if (bitmap == null) {
          // Failed indices map to their time in milliseconds, so the caller knows which slots got
          // no frame.
          failedFrames.put(i, frameTime);
          frameFailNum++;
          continue;
        }
        frameSuccessNum++;
      } else {
        Bitmap temp = retriever.getFrameAtTime(frameTime * 1000, MediaMetadataRetriever.OPTION_CLOSEST);
        if (Thread.currentThread().isInterrupted()) {
          retriever.release();
          return;
        }
        lastFrameTime = System.currentTimeMillis();
        // i + 1 equals the number of attempts so far, the same value the increment gives on the
        // other branch.
        frameNum = i + 1;
        if (temp == null) {
          failedFrames.put(i, frameTime);
          frameFailNum++;
          continue;
        }
        try {
          // The scaled bitmap is encoded as JPEG at quality 80 and decoded again, so the delivered
          // bitmap is the recompressed copy; any failure here leaves bitmap null, and the frame
          // then counts as failed.
          Bitmap thumbnailBitmap = Bitmap.createScaledBitmap(temp, thumbnailWidth, thumbnailHeight, false);
          ByteArrayOutputStream baos = new ByteArrayOutputStream();
          thumbnailBitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
          byte[] byteArray = baos.toByteArray();

          bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        } catch (Throwable e) {
          e.printStackTrace();
        }
        if (bitmap == null) {
          failedFrames.put(i, frameTime);
          frameFailNum++;
          continue;
        }
        frameSuccessNum++;
      }


      if (bitmap != null) {
        // Stop once the load has been cancelled
        if (disposable != null && disposable.isDisposed()) {
          retriever.release();
          return;
        }
        // The callback runs on this worker thread rather than the main thread, because observeOn
        // applies only downstream of doOnNext.
        callback.onFrame(bitmap, i);
      }
    }
    } catch (Throwable e) {
      retriever.release();
      throw e;
    }
    retriever.release();
  }

  public static String saveFeedImage(@NonNull Context context, Bitmap bitmap) {

    // Only the last directory level is created by mkdir, and the image is written as JPEG at
    // quality 80.
    String filepath = context.getExternalCacheDir() + File.separator + "feeds";
    File folder = new File(filepath);
    if (!folder.exists()) {
      folder.mkdir();
    }
    // Files are named by the current millisecond, so two saves within the same millisecond share a
    // name and the later one overwrites the earlier.
    File file = new File(folder, System.currentTimeMillis() + ".jpg");

    FileOutputStream out = null;
    try {
      out = new FileOutputStream(file);
      bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
      out.flush();
    } catch (IOException e) {
      // An IOException yields an empty string instead of a path; the finally block still closes
      // the stream.
      return "";
    } finally {
      if (out != null) {
        try {
          out.close();
        } catch (Throwable e) {
          // Ignore.
        }
      }
    }
    return file.getAbsolutePath();
  }

  public static String formatElapsedTime(long startTime, long endTime) {
    String totalTime;
    long elapsedTime = endTime - startTime;
    try {
      // From 61000 ms up, the result is mm:ss, so 75000 ms gives "01:15"; below that threshold it
      // is seconds with one decimal, up to "60.9".
      if (elapsedTime >= 61000) {
        long elapsedSeconds = elapsedTime / 1000;
        totalTime = formatSeconds(String.valueOf(elapsedSeconds));
      } else {
        long elapsedSeconds = elapsedTime / 1000;
        // Tenths are truncated rather than rounded: 12345 ms gives 12 and 3, so "12.3", and 12399
        // ms gives the same result.
        long second2 = (elapsedTime % 1000)/100;
        totalTime = String.valueOf(elapsedSeconds) + "." + String.valueOf(second2);
      }

    } catch (Exception e) {
      e.printStackTrace();
      totalTime = "0";
    }

    return totalTime;
  }

  public static String formatSeconds(String timeString) {
    SimpleDateFormat format = new SimpleDateFormat("mm:ss");
    // Format a duration, so the device time zone must not shift it
    format.setTimeZone(TimeZone.getTimeZone("UTC"));
    int longTime = Integer.parseInt(timeString);
    // Multiplying by 1000L keeps the product in long; mm is minute-of-hour, so 3700 s formats as
    // "01:40".
    return format.format(new Date(longTime * 1000L));
  }

  public void reportStats(String filepath, int width, int height) {
    // Does nothing until an extraction has set startTime.
    if (startTime <= 0) {
      return;
    }
    if (lastFrameTime <= 0) {
      // If no frame has been attempted yet, the current time serves as the end, so the decode time
      // covers the wait so far.
      lastFrameTime = System.currentTimeMillis();
    }


    EventEntity entity = new EventEntity();
    long frameDecodeTime = lastFrameTime - startTime;
    entity.timestamp = System.currentTimeMillis();
    JSONObject jsonObject = new JSONObject();
    AppRegion.addDeviceInfo(jsonObject);
    AppRegion.addMediaMimes(jsonObject, filepath);
    try {
      jsonObject.put("videoType", AppRegion.getFileExtension(filepath));
      jsonObject.put("videoWidth", width);
      jsonObject.put("videoHeight", height);
      jsonObject.put("frameNum", frameNum);
      jsonObject.put("frameSuccessNum", frameSuccessNum);
      jsonObject.put("frameFailNum", frameFailNum);
      jsonObject.put("frameDecodeTime", frameDecodeTime);
      jsonObject.put("useFfmpeg", useFfmpeg ? 1 : 0);
      // Integer division: 4500 ms over 9 frames gives 500; the guard avoids dividing by zero when
      // no frame was attempted.
      if (frameNum <= 0) {
        jsonObject.put("frameDecodeAverageTime", 0);
      } else {
        jsonObject.put("frameDecodeAverageTime", frameDecodeTime / frameNum);
      }
      Log.i(TAG, "SSZTracker report jsonObject = " + jsonObject);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // The scene id set here is also passed as the reporter's first argument, together with the
    // event id, timestamp and JSON.
    entity.eventId = 30001;
    entity.jsonString = jsonObject.toString();
    entity.sceneId = 11;
    SSZTrackerUtil.reportWithTimestamp(11, entity.eventId, entity.timestamp, entity.jsonString);
  }

  /**
   * The previous run is disposed first, and the counters are reset before the worker starts, so
   * reportStats does not mix runs.
   */
  public void extractThumbnails(
      final Context context, final int thumbnailWidth, final int thumbnailHeight, final Uri videoUri,
      final int ThumbNum, final long videoStartTime, final long videoEndTime,
      final LinkedHashMap<Integer, Long> failedFrames, final FrameCallback<Bitmap, Integer> callback) {
    if (disposable != null) {
      disposable.dispose();
    }
    startTime = System.currentTimeMillis();
    frameNum = 0;
    frameSuccessNum = 0;
    frameFailNum = 0;
    useFfmpeg = false;
    // Flowable.just emits one empty string on a fresh thread, and doOnNext runs the whole
    // extraction there, receiving that string as its last argument. The subscriber ignores both
    // items and errors, so a failure ends the run quietly after extractFrames has released its
    // retriever.
    disposable = Flowable.just("").subscribeOn(Schedulers.newThread())
        .doOnNext(threadId ->
            extractFrames(context, videoUri, videoEndTime, videoStartTime, ThumbNum,
                thumbnailWidth, thumbnailHeight, failedFrames, callback, threadId))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(frames -> { }, error -> { });
  }

  /**
   * Clears the field before releasing, so a new retriever can be assigned at once; the old one is
   * released on a Bolts background thread, and any Rx run is disposed as well.
   */
  public void releaseRetriever() {
    if (retriever != null) {
      FfmpegMediaMetadataRetriever reportRetriever = retriever;
      retriever = null;
      Task.callInBackground(new Callable() {
        @Override
        public Object call() throws Exception {
          if (reportRetriever != null) {
            reportRetriever.release();
          }
          return null;
        }
      });
    }
    if (disposable != null) {
      disposable.dispose();
    }
  }

  /**
   * Only videoUri.getPath is handed to the retriever, so the URI must carry a readable file path;
   * the releaseRetriever call also disposes any platform run.
   */
  public void extractWithFfmpeg(final Context context, final int thumbnailWidth, final int thumbnailHeight, final Uri videoUri,
                                final int ThumbNum, final long videoStartTime, final long videoEndTime,
                                final LinkedHashMap<Integer, Long> failedFrames, final FrameCallback<Bitmap, Integer> callback) {
    releaseRetriever();
    retriever = new FfmpegMediaMetadataRetriever(3, 48);
    retriever.setDataSource(videoUri.getPath());
    long frameInterval = (videoEndTime - videoStartTime) / ThumbNum;
    Log.i(TAG, "endPosition = " + videoEndTime + "startPosition = " + videoStartTime + "totalThumbsCount = " + ThumbNum);
    startTime = System.currentTimeMillis();
    frameNum = 0;
    frameSuccessNum = 0;
    frameFailNum = 0;
    useFfmpeg = true;
    // The bounds are converted to microseconds; onBitmap is then called per frame, and failures
    // there are counted but not added to failedFrames.
    retriever.getFrameInternal(videoStartTime * 1000, videoEndTime * 1000,
            ThumbNum, thumbnailWidth, thumbnailHeight, new FfmpegMediaMetadataRetriever.OnBitmapAvaiable() {
              @Override
              public boolean onBitmap(Bitmap bitmap, int index, long frameTime, int w, int h) {
                Log.d(TAG, "get bitmapat:" + index + " time:" + frameTime);
                lastFrameTime = System.currentTimeMillis();
                frameNum++;
                if (null != bitmap) {
                  Log.d(TAG, "it is ok");
                  callback.onFrame(bitmap, index);
                  frameSuccessNum++;
                } else {
                  frameFailNum++;
                }
                return true;
              }

              @Override
              public void onDone(long frameTime) {
                Log.d(TAG, "onDone:" + frameTime);
                // releaseRetriever frees and clears this retriever, and it also disposes any
                // platform run.
                VideoThumbnailLoader.this.releaseRetriever();
              }

              @Override
              public void onError(String error) {
                Log.d(TAG, "onError:" + error);
              }
            });
  }
}
