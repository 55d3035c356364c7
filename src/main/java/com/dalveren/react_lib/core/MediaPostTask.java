/*
 * Uploads a job's picked media and reports one outcome. onComplete splits the result files into
 * videos and other files, then on a background task starts one upload per video and one batch
 * upload for the rest, counting each in pendingCount. Each success callback stores its results and
 * calls tryComplete, and once the count reaches zero onStart builds a compose model from the
 * stored image entities and video items and delivers it. Failures go to onTaskError instead. The
 * finished flag, read and set under the instance lock, lets only the first of the two outcomes be
 * delivered.
 */
package com.dalveren.react_lib.core;

import bolts.Task;
import bolts.Continuation;
import com.dalveren.sz.mediasdk.MediaSDKSupportLibrary;
import com.dalveren.sz.mediasdk.SSZMediaComposeModel;
import com.dalveren.sz.mediasdk.SSZMediaJob;
import com.dalveren.sz.mediasdk.SSZMediaManager;
import com.dalveren.sz.mediasdk.data.ImageEntity;
import com.dalveren.sz.mediasdk.data.SSZMediaResultFile;
import com.dalveren.sz.mediasdk.rn.data.UploadVideoItem;
import com.dalveren.sz.mediasdk.rn.data.UploadVideoResult;
import com.dalveren.sz.mediasdk.rn.data.VideoUploadParam;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

public class MediaPostTask implements TaskCallback {
  public String jobId;
  public String bizKey = "";
  public int videoBiz;
  /**
   * When false and a callback is set, outcomes go to that callback; otherwise they go to the media
   * callback of the job that SSZMediaManager holds under jobId. The constructor sets it to true.
   */
  public boolean useCallback;
  public UploadCallback callback;
  /**
   * Filled from resultFiles by onComplete and cleared before each split.
   */
  public List<SSZMediaResultFile> nonVideoFiles = new ArrayList<>();
  public List<SSZMediaResultFile> videoFiles = new ArrayList<>();
  public List<SSZMediaResultFile> resultFiles = new ArrayList<>();
  /**
   * Filled by the upload success callbacks and read by onStart when the model is built.
   */
  public List<ImageEntity> imageEntities = new ArrayList<>();
  public List<UploadVideoItem> uploadVideoItems = new ArrayList<>();
  /**
   * Counts uploads started and not yet answered, plus one while uploads are still being started.
   * tryComplete reports success only when this is 0.
   */
  public AtomicInteger pendingCount = new AtomicInteger(0);
  /**
   * started rejects a second onComplete, and finished makes sure only one outcome is reported.
   */
  public boolean started = false;
  public boolean finished = false;
  public static final String TAG = "MediaPostTask";

  /**
   * Looks up videoBiz and bizKey for the job from AuthorizationRegistry. Nothing is uploaded until
   * onComplete runs.
   */
  public MediaPostTask(List<SSZMediaResultFile> resultFiles, String jobId) {
    this.resultFiles = resultFiles;
    this.jobId = jobId;
    this.videoBiz = AuthorizationRegistry.getVideoBiz(jobId);
    this.bizKey = AuthorizationRegistry.keyFor(jobId);
    this.useCallback = true;
  }

  /**
   * Called after each upload success and once after all uploads have been started. Example with
   * two videos and some images: the count rises 1, 2, 3, 4 while uploads start, falls to 3 when
   * the start guard is released, and reaches 0 only after all three uploads answer. At that point
   * the lock and the finished check let only one caller report.
   */
  public final synchronized void tryComplete() {
    if (!finished && pendingCount.get() == 0) {
      finished = true;
      onStart();
    }
  }

  /**
   * 所有上传结束后，把结果交给回调或发布页
   */
  @Override
  public void onStart() {
    // Built with bizKey, jobId and the collected lists only. The code and message are left unset,
    // unlike the error model.
    SSZMediaComposeModel data = new SSZMediaComposeModel(bizKey, jobId);
    data.setImageEntities(imageEntities);
    data.setVideoItems(uploadVideoItems);

    if (!useCallback && callback != null) {
      callback.onSuccess(data, "");
    } else {
      SSZMediaJob job = SSZMediaManager.getInstance().getJob(jobId);
      if (job != null && job.getMediaCallBack() != null) {
        job.getMediaCallBack().mediaDidCompleteUpload(jobId, data);
      }
      // The job is removed after delivery; the error path does the same.
      SSZMediaManager.getInstance().removeJob(jobId);
    }
  }

  @Override
  public void onComplete() {
    // If an earlier run has already finished, onTaskError returns at once, so a repeated call is
    // silent.
    if (started) {
      onTaskError(-1, "MediaPostTask:can only be started once");
      return;
    }
    // A null or empty file list is reported as an error at the else branch instead.
    if (resultFiles != null && resultFiles.size() > 0) {
      started = true;
      nonVideoFiles.clear();
      videoFiles.clear();
      //切割图片/视频文件
      for (SSZMediaResultFile resultFile : resultFiles) {
        if (resultFile.isVideo) {
          videoFiles.add(resultFile);
        } else {
          nonVideoFiles.add(resultFile);
        }
      }

      // Runs on the bolts background executor, so upload callbacks can arrive on other threads
      // while this loop is still running.
      Task.callInBackground(new Callable<Object>() {
        @Override
        public Object call() throws Exception {
          // This extra count keeps the total above zero while uploads are being started, so an
          // upload that answers early cannot complete the task. It is released after the loop.
          pendingCount.incrementAndGet();
          //处理视频上传
          for (SSZMediaResultFile resultFile : videoFiles) {
            VideoUploadParam videoUploadParam =
                new VideoUploadParam();
            videoUploadParam.filePath = resultFile.originalUri;
            videoUploadParam.provider = "tencent";
            videoUploadParam.coverFilePath = resultFile.videoCoverOriginalUri;
            videoUploadParam.signature = "invalid";
            videoUploadParam.type = "video";
            videoUploadParam.videoBiz = videoBiz;
            videoUploadParam.jobId = jobId;
            // Incremented before uploadVideo is called, so a callback that runs synchronously
            // decrements a count that has already been raised.
            pendingCount.incrementAndGet();
            MediaUploader.uploadVideo(videoUploadParam, new UploadCallback() {
              @Override
              public void onSuccess(Object data, String logInfo) {
                pendingCount.decrementAndGet();
                // Only a non-null UploadVideoResult with data adds an item, tagged with its local
                // video and cover paths. Any other success still counts down.
                if (data != null && data instanceof UploadVideoResult && ((UploadVideoResult) data).getData() != null) {
                  ((UploadVideoResult) data).getData().localVideoFile = videoUploadParam.filePath;
                  ((UploadVideoResult) data).getData().coverFilePath = videoUploadParam.coverFilePath;
                  uploadVideoItems.add(((UploadVideoResult) data).getData());
                }
                tryComplete();
              }

              @Override
              public void onError(int errorCode, String errorInfo) {
                pendingCount.decrementAndGet();
                // One failed upload ends the whole task through onTaskError.
                onTaskError(errorCode, errorInfo);
              }
            });
          }

          //处理图片上传
          if (nonVideoFiles.size() > 0) {
            // All non-video files go through one batch call and count as a single pending upload.
            // The cache directory comes from MediaCachePaths and is keyed by the job's bizKey.
            pendingCount.incrementAndGet();
            try {
              MediaUploader.uploadMediaFiles(nonVideoFiles, 3, false, new UploadCallback() {
                @Override
                public void onSuccess(Object uploadSuccess, String url) {
                  pendingCount.decrementAndGet();
                  if (uploadSuccess != null && uploadSuccess instanceof List) {
                    // Replaces the list with the one the uploader returned.
                    imageEntities = (List<ImageEntity>) uploadSuccess;
                  }
                  tryComplete();
                }

                @Override
                public void onError(int code, String message) {
                  pendingCount.decrementAndGet();
                  onTaskError(code, message);
                }
              }, MediaCachePaths.getDirPath(MediaSDKSupportLibrary.get().mContext,
                  AuthorizationRegistry.keyFor(jobId)));
            } catch (Throwable e) {
              // A throw while starting the image upload ends the task through onTaskError. Because
              // finished is then set, later tryComplete calls do nothing.
              MessageLog.logDebug("MediaPostTask", e.getMessage());
              onTaskError(-1, e.getMessage());
            }
          }
          // Releases the start guard. If every upload has already answered, tryComplete reports
          // the result here.
          pendingCount.decrementAndGet();
          tryComplete();
          return null;
        }
      }).continueWith(new Continuation<Object, Object>() {
        @Override
        public Object then(Task<Object> task) throws Exception {
          // An exception thrown out of call() is reported as error code -1, with the error text
          // added to the message.
          if (task.getError() != null) {
            MessageLog.logDebug("MediaPostTask", task.getError().toString());
            onTaskError(-1, "MediaPostTask:task error " + task.getError().toString());
          }
          return null;
        }
      });
    } else {
      onTaskError(-1, "MediaPostTask:pickResultFiles empty");
    }
  }

  /**
   * 在任意节点出错都会调用此函数 停止该任务，并告知发布页
   */
  @Override
  public synchronized void onTaskError(int errorCode, String errorInfo) {
    // Only the first error, or an error arriving before completion, is delivered. Anything later
    // is dropped.
    if (finished) {
      return;
    }
    finished = true;
    if (!useCallback && callback != null) {
      callback.onError(errorCode, errorInfo);
    } else {
      // The error model carries the code and message and is delivered through the same
      // mediaDidCompleteUpload call as a success.
      SSZMediaComposeModel data = new SSZMediaComposeModel(bizKey, jobId);
      data.setCode(errorCode);
      data.setMessage(errorInfo);
      SSZMediaJob job = SSZMediaManager.getInstance().getJob(jobId);
      if (job != null && job.getMediaCallBack() != null) {
        job.getMediaCallBack().mediaDidCompleteUpload(jobId, data);
      }
      SSZMediaManager.getInstance().removeJob(jobId);
    }
  }

  /**
   * The flag is read only when the outcome is delivered, so it must be set before then to take
   * effect.
   */
  public void setUseCallback(boolean userCallback) {
    this.useCallback = userCallback;
  }

  public void setCallback(UploadCallback callback) {
    this.callback = callback;
  }
}
