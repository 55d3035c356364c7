/*
 * Downloads a batch of offline packages through one queue and reports per-package progress,
 * failures and a single completion to a DownloadListener2. download() builds one forced task for
 * each non-null DownloadParam, tags it with that param, and hands the list and the retry count to
 * a DownloadQueue. A shared listener checks each finished package's MD5 and signature, then either
 * unpacks or deletes it, and counts it in an AtomicInteger. Success, failed verification and
 * download error all count, so onCompleted is sent when the count reaches the number of tasks
 * built.
 */
package com.dalveren.react_lib.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class OfflinePackageDownloader {
  public static final String TAG = "OfflinePackageDownloader";

  public OfflinePackageDownloader() {

  }

  public static OfflinePackageDownloader getInstance() {
    return SingletonHolder.getInstance();
  }

  public interface DownloadListener2 {

    void onError(DownloadParam param, Throwable e);

    void onVerifyFailed(DownloadParam param);

    void onProgress(DownloadParam param, int completedLength, int totalLength);

    void onCompleted();
  }

  public void download(DownloadParam[] params, DownloadListener2 listener, String appKey, int taskRetryTimes) {

    // Null or empty input returns without any listener callback.
    if (params == null || params.length == 0) {
      return;
    }

    List<DownloadTask> downloadTaskList = new ArrayList<>();
    for (DownloadParam downloadParam : params) {
      // Null entries are logged and skipped, so they do not count toward totalCnt.
      if (downloadParam == null) {
        AdapterCore.getLogHandler().w(TAG, "downloadParam is null.");
        continue;
      }

      String packageUrl = downloadParam.getUrl();
      String parentPath = downloadParam.getParentPath();

      downloadTaskList.add(DownloadHelper2.getInstance()
              .create(packageUrl)
              .setPath(parentPath)
              .setForce(true)
              .setTag(downloadParam));
    }

    // add downloadListener for whole bundle download
    final AtomicInteger cnt = new AtomicInteger(0);
    final int totalCnt = downloadTaskList.size();
    DownloadTaskListener downloadListener = new DownloadTaskListener() {
      @Override
      public void pending(
              DownloadTask task, int soFarBytes, int totalBytes) {
        // do nothing
      }

      @Override
      public void paused(
              DownloadTask task, int soFarBytes, int totalBytes) {
        // do nothing
      }

      @Override
      public void progress(DownloadTask task, int offset, int total) {
        // Progress is forwarded only for tasks tagged with a DownloadParam, which every task built
        // above is.
        if (listener != null && task != null && task.getTag() instanceof DownloadParam) {
          DownloadParam param = (DownloadParam) task.getTag();
          listener.onProgress(param, offset, total);
        }
      }

      @Override
      public void completed(
              DownloadTask task) {
        if (!(task.getTag() instanceof DownloadParam)) { // task tag error
          return;
        }
        DownloadParam param = (DownloadParam) task.getTag();
        // The signature is checked only after the MD5 check passes; both checks read the file at
        // the param's parent path.
        if (PackageVerifier.verifyMd5(param.getMd5(), param.getParentPath())
                && PackageVerifier.verifySignature(param.getParentPath(), param.getSignature(), appKey)) {
          // 先解压，再删除原文件
          FileUtils6.unzipFile(param.getParentPath());
          FileUtils6.deleteFileOrDirectoryByPath(param.getParentPath());
          cnt.getAndAdd(1);
          AdapterCore.getLogHandler().i(TAG, String.format("download %s  success ", param.getUrl()));
          // if finish all of single download, invoke download success
          if (cnt.get() == totalCnt) {
            if (listener != null) {
              listener.onCompleted();
            }
          }
        } else {
          // signature verification failed or md5 failed
          AdapterCore.getLogHandler().e(TAG, String.format("signature verify and md5 verify is not valid in url : %s", param.getUrl()));
          // A failed check still counts as finished, so onCompleted follows once every package has
          // settled. Example: of three packages, one passes, one fails verification and one
          // errors; whichever callback runs third raises the count to 3 and sends onCompleted.
          cnt.getAndAdd(1);
          FileUtils6.deleteFileOrDirectoryByPath(param.getParentPath());
          if (listener != null) {
            listener.onVerifyFailed(param);
          }
          if (cnt.get() == totalCnt) {
            if (listener != null) {
              listener.onCompleted();
            }
          }
        }
      }

      @Override
      public void error(
              DownloadTask task, Throwable e) {
        if (!(task.getTag() instanceof DownloadParam)) { // task tag error
          AdapterCore.getLogHandler().e(TAG, "unknown tag for download offline package");
          return;
        }
        DownloadParam param = (DownloadParam) task.getTag();
        // The file at the parent path is removed before the error is counted, and onError is sent
        // before the completion check.
        FileUtils6.deleteFileOrDirectoryByPath(param.getParentPath());
        cnt.getAndAdd(1);
        if (listener != null) {
          listener.onError(param, e);
        }

        if (cnt.get() == totalCnt) {
          if (listener != null) {
            listener.onCompleted();
          }
        }
        AdapterCore.getLogHandler().w(TAG, String.format("download failed %s for reason: ", param.getUrl()), e);
      }

      @Override
      public void warn(
              DownloadTask task) {
        // do nothing
      }
    };

    DownloadQueue serialTask = new DownloadQueue(downloadListener);
    serialTask.setTasks(downloadTaskList);
    serialTask.setRetryTimes(taskRetryTimes);
    serialTask.start();
  }

  /**
   * The single instance is created once, when the holder class is first used.
   */
  public static class SingletonHolder {
    public static final OfflinePackageDownloader INSTANCE;

    static {
      INSTANCE = new OfflinePackageDownloader();
    }

    public static OfflinePackageDownloader getInstance() {
      return INSTANCE;
    }
  }
}
