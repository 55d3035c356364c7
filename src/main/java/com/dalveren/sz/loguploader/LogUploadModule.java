/*
 * Schedules scene-based log uploads. A request for a scene is checked against the allowed scene
 * list, the scene's remaining count and the minimum interval, then queued in the shared
 * LogUploadTaskQueue, whose records map scene keys to configs and whose callbacks map scene keys
 * to listeners. startUpload picks the first record that qualifies, builds the request bean, and
 * hands file gathering to a worker thread, which packs log files or zips crash files and passes
 * the result to UploadManager. The upload listener updates the record, fires and removes the
 * scene's callback, and calls startUpload again, so queued scenes go out one after another. init
 * must run first so the reporter and manager exist, and registerListener fetches signed server
 * configs that are saved into the same queue.
 */
package com.dalveren.sz.loguploader;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ApiConfig;
import com.dalveren.react_lib.core.ApiKeys;
import com.dalveren.react_lib.core.LogUploaderCallback;
import com.dalveren.react_lib.core.CaseRunIds;
import com.dalveren.react_lib.core.CaseRunReporter;
import com.dalveren.react_lib.core.ClientSource;
import com.dalveren.react_lib.core.DeviceUtils;
import com.dalveren.react_lib.core.HttpManager;
import com.dalveren.react_lib.core.LogFileReporter;
import com.dalveren.react_lib.core.LogFileUtils;
import com.dalveren.react_lib.core.Logger13;
import com.dalveren.react_lib.core.MLog;
import com.dalveren.react_lib.core.RequestCallback;
import com.dalveren.react_lib.core.SignUtils;
import com.dalveren.bke.lib.toolkit.util.ThreadUtils;
import com.dalveren.react_lib.core.TimeUtils;
import com.dalveren.react_lib.core.UploadRecord;
import com.dalveren.react_lib.core.UrlParamUtils;
import com.dalveren.react_lib.core.XlogConfig;
import com.dalveren.sz.loguploader.net.continuedtransmission.SceneUploadBean;
import com.dalveren.sz.loguploader.net.continuedtransmission.UploadManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * The synchronized entry points and startUpload lock on this instance, while handleFiles runs on a
 * ThreadUtils worker and writes handlingFile and crashLogDir from there.
 */
public class LogUploadModule implements LogUploader {
  private static final String TAG = "SeabankLogModule";
  /**
   * Bounds in seconds for setMaxConcurrency: values from 3 to 3600 inclusive are accepted, and
   * anything outside them leaves uploadMinTimeInterval unchanged.
   */
  private static final int MIN_UPLOAD_INTERVAL = 3;
  private static final int MAX_UPLOAD_INTERVAL = 60 * 60;

  /**
   * Query keys for the config request built in registerListener; every key except signature goes
   * into the signed string.
   */
  private static final String KEY_APP_BUNDLE_ID = "app_bundle_id";
  private static final String KEY_ACCESS_KEY = "access_key";
  private static final String KEY_TIMESTAMP = "timestamp";
  private static final String KEY_NONSTR = "nonstr";
  private static final String KEY_USER_ID = "user_id";
  private static final String KEY_PHONE_NUM = "phoneNum";
  private static final String KEY_SIGNATURE = "signature";

  /**
   * Created in init; startUpload returns early while it is null, and handleFiles uses it to find
   * and pack log files.
   */
  private LogFileReporter logReporter = null;
  /**
   * Supplies identity and app fields to buildSceneUploadBean; while it is null no bean is built,
   * so no upload starts.
   */
  private LogUploaderCallback appInfoProvider = null;

  /**
   * Created in init with uploadListener attached; its isUploading flag keeps startUpload from
   * starting a second upload.
   */
  private UploadManager uploadManager = null;
  List<String> triggerScenes = null; // 支持的场景列表

  /**
   * Set in dealWithConfig before the worker starts and cleared in handleFiles just before
   * doUpload, so startUpload does not begin another scene while files are being gathered.
   */
  private boolean initialized = false;
  private boolean handlingFile = false;

  private String deviceId; // 缓存的设备ID，用户ID和手机号都为空时使用

  /** ANR、Java、Native 三种Crash的日志存储位置 */
  private String crashLogDir;

  /**
   * Orders files by name, ignoring case, before handleFiles trims the list by size.
   */
  private Comparator<File> fileNameComparator = (file, file1) -> compareFileName(file, file1);
  // 最大上传文件大小
  private static final long DEFAULT_MAX_UPLOAD_SIZE = 100 * 1024 * 1024;
  /**
   * Cumulative byte cap applied by filterFilesBySize, which starts at 104,857,600 bytes and is
   * replaced by any positive value passed to deleteLogsBefore.
   */
  private long maxUploadSize = DEFAULT_MAX_UPLOAD_SIZE;

  // 最小的上传间隔，单位秒，默认30秒
  private int uploadMinTimeInterval = 30;

  @Override
  public void init(Context context) {
    AdapterCore.getLogHandler().d(TAG, "SeabankLogModule init:" + initialized);
    if (initialized) {
      return;
    }
    // Set before the objects are created, so a second call returns early and keeps the existing
    // reporter and manager.
    initialized = true;
    logReporter = new LogFileReporter();
    uploadManager = new UploadManager(context, HttpManager.getInstance());
    uploadManager.setListener(uploadListener);
  }

  @Override
  public void deleteLogsBefore(long time) {
    // Zero or negative values are ignored; a positive argument becomes the byte cap, so 52428800
    // limits packing to 50 MiB.
    if (time > 0) {
      this.maxUploadSize = time;
    }
  }

  @Override
  public void setCallback(@Nullable LogUploaderCallback callback) {
    appInfoProvider = callback;
  }

  @Override
  public synchronized void setUploadEnabled(String scene, boolean upload) {
    // Passes 0 for both time values; the flag travels through uploadLogWithOptions to
    // prepareUploadTask and later reaches dealWithConfig as the flush flag.
    uploadLogWithTime(scene, 0, 0, upload);
  }

  @Override
  public void uploadLog(String scene, long ts, long te, String backupName) {
    // Requests an upload with the given backup name, with the upload flag set to true.
    uploadLogWithOptions(scene, ts, te, backupName, true);
  }

  @Override
  public synchronized void uploadLogWithTime(
      String scene, long timeBefore, long length, boolean upload) {
    // No backup name is passed on this path.
    uploadLogWithOptions(scene, timeBefore, length, null, upload);
  }

  @Override
  public synchronized void uploadLogForRange(String scene, long timeBefore, long length) {
    uploadLogWithTime(scene, timeBefore, length, true);
  }

  @Override
  public synchronized void uploadLogWithOptions(
          String scene, long timeBefore, long length, String backupName, boolean upload) {
    // A null or empty scene is rejected; when triggerScenes is null or empty every other scene is
    // accepted, otherwise only listed ones.
    if (TextUtils.isEmpty(scene) || (triggerScenes != null && triggerScenes.size() > 0 && !triggerScenes.contains(scene))) {
      MLog.error(TAG, "triggered " + scene + " is not in Scenes");
      return;
    }
    AdapterCore.getLogHandler().d(TAG, "triggeredScene:" + scene);
    // No record means the scene was never queued, so the count and interval checks are skipped.
    UploadRecord recordBean = LogUploadTaskQueue.getInstance().getUploadRecords().get(scene);
    if (recordBean != null) {
      // remainCount is overwritten by the upload listener with the count UploadManager reports, so
      // a value below 1 refuses the scene and fires its callback as failed.
      if (recordBean.remainCount < 1) {
        MLog.logWarn(TAG, scene + " 场景上报的次数已经用完，will return～");
        notifyUploadListener(scene, false);
        return;
      }
      long curTime = System.currentTimeMillis();
      // Integer division truncates to whole seconds: a last upload 30999 ms ago gives 30, which
      // still counts as inside a 30-second interval because the test uses <=.
      long offsetTime = (curTime - recordBean.saveLastUploadTime) / 1000;
      MLog.logDebug(
          TAG,
          scene
              + " recordBean is "
              + recordBean
              + " curTime is "
              + curTime
              + " offsetTime="
              + offsetTime);
      // This check blocks only after a success; a failed record is queued again, though
      // startUpload still skips it while it is inside the interval.
      if (recordBean.uploadSuccess && offsetTime <= uploadMinTimeInterval) {
        // 检查单场景上传间隔
        MLog.logWarn(
            TAG,
            uploadMinTimeInterval
                + "s内完成过："
                + scene
                + " 场景的日志上报，will return～");
        notifyUploadListener(scene, false);
        return;
      }
    }
    // The task is queued before startUpload so that it can find the record, and the event is
    // reported whether or not an upload starts now.
    LogUploadTaskQueue.getInstance()
        .prepareUploadTask(scene, timeBefore, length, backupName, upload);
    reportXlogEvent(scene, timeBefore, length);
    startUpload();
  }

  @Override
  public void uploadFileList(List<String> triggerScenes) {
    // The string is built only for the debug log.
    StringBuilder sbScenes = new StringBuilder();
    for (String scene : triggerScenes) {
      sbScenes.append(scene);
      sbScenes.append(", ");
    }
    MLog.logDebug(TAG, "call setTriggerScenes:" + sbScenes.toString());
    // The list is stored as given, so later changes made by the caller change which scenes
    // uploadLogWithOptions accepts.
    this.triggerScenes = triggerScenes;
  }

  /**
   * 设置同一场景两次上传之间的最小间隔
   *
   * @param maxConcurrency 最小间隔，单位秒，取值 3 到 3600
   */
  @Override
  public void setMaxConcurrency(int maxConcurrency) {
    // The value is in seconds: 2 and 3601 are rejected, 3 and 3600 are accepted, and startUpload
    // multiplies it by 1000L for its millisecond comparison.
    if (maxConcurrency < MIN_UPLOAD_INTERVAL) {
      MLog.logError(TAG, "can not set UploadMinTimeInterval less than 3（30s） ");
      return;
    }
    if (MAX_UPLOAD_INTERVAL < maxConcurrency) {
      MLog.logError(TAG, "can not set UploadMinTimeInterval greater than 3600（1000s 【默认 30秒】） ");
      return;
    }
    uploadMinTimeInterval = maxConcurrency;
  }

  @Override
  public void registerListener(@Nullable ClientSource clientSource) {
    // Installs clientSource as the HTTP client provider before the request is made.
    unregisterListener(clientSource);
    String appId = LiveLogManager.getAppContext().getPackageName();
    String userId = LiveLogManager.getUserId();
    String extraInfo = LiveLogManager.getExtraInfo();
    // At least one of user id or extra info must be present, since the signed query needs an
    // identity.
    if (TextUtils.isEmpty(userId) && TextUtils.isEmpty(extraInfo)) {
      MLog.error(TAG, "uid and userPhone is empty will return initUploadLogConfig action~");
      return;
    }
    // A 20-character random nonce and the current timestamp make each signed query distinct.
    String nonstr = SignUtils.randomString(20);
    String time = TimeUtils.currentTimestamp();
    Map<String, String> signatureMap = new HashMap<>();
    signatureMap.put(KEY_APP_BUNDLE_ID, appId);
    if (!TextUtils.isEmpty(userId)) {
      signatureMap.put(KEY_USER_ID, userId);
    }
    if (!TextUtils.isEmpty(extraInfo)) {
      signatureMap.put(KEY_PHONE_NUM, extraInfo);
    }
    signatureMap.put(KEY_ACCESS_KEY, ApiKeys.getKeyB());
    signatureMap.put(KEY_TIMESTAMP, time);
    signatureMap.put(KEY_NONSTR, nonstr);
    // Signs the sorted query string of the map with key C; the signature is added afterwards, so
    // it is not part of its own input.
    String signature =
            SignUtils.sign(UrlParamUtils.toSortedQueryString(signatureMap), ApiKeys.getKeyC());
    signatureMap.put(KEY_SIGNATURE, signature);
    // The same map, so the URL carries every signed key plus the signature.
    Map<String, String> paramMap = signatureMap;
    String url = UrlParamUtils.appendParams(ApiConfig.getBaseUrl()+"/app/get_log_config_list", paramMap);
    // Parameters travel in the URL, and an empty map is passed as the second argument.
    HttpManager.getInstance()
            .requestJson(
                    url,
                    new HashMap<String, String>(),
                    new RequestCallback() {
                      @Override
                      public void onStart() {
                        MLog.debug(TAG, "start get upload config");
                      }

                      @Override
                      public void onFinish() {}

                      @Override
                      public void onFail(String error) {
                        MLog.error(TAG, "get upload config onFail  error " + error);
                      }

                      @Override
                      public void onSuccess(final String resultStr) {
                        MLog.info(TAG, "get upload config success " + resultStr);
                        // Parsing runs on a ThreadUtils worker rather than on the callback's
                        // thread.
                        Runnable runnable =
                                () -> {
                                  parseConfigData(resultStr);
                                };
                        ThreadUtils.execute(runnable);
                      }
                    });
  }

  @Override
  public void unregisterListener(@Nullable ClientSource clientSource) {
    // Only replaces the HTTP client provider; registerListener calls this first, so both methods
    // set the provider in the same way.
    HttpManager.getInstance().setOkHttpProvider(clientSource);
  }

  @Override
  public void onConfigReceived(UploadConfigParam.Data.Configs config) {
    // Stores the config under its scene and tries to start an upload at once.
    LogUploadTaskQueue.getInstance().saveConfigRecord(config);
    startUpload();
  }

  /**
   * Receives UploadManager progress and closes the loop: each finish or failure updates the
   * scene's record, fires its callback and calls startUpload for the next queued scene.
   */
  private final UploadManager.UploadListener uploadListener =
          new UploadManager.UploadListener() {
            @Override
            public void onStart(String reportKey) {
              MLog.logWarn(
                      TAG, "onUploadStart(" + reportKey + ")");
              if (TextUtils.isEmpty(reportKey)) {
                return;
              }
              if (LogUploadTaskQueue.getInstance().getCallbacks().containsKey(reportKey)) {
                Logger13.TaskCallback callback =
                        LogUploadTaskQueue.getInstance().getCallbacks().get(reportKey);
                if (callback != null) {
                  callback.start(reportKey);
                }
              }
              UploadRecord recordBean =
                      LogUploadTaskQueue.getInstance().getUploadRecords().get(reportKey);
              // Records the start time and clears uploadSuccess, so the minimum interval in
              // uploadLogWithOptions and startUpload counts from the start of this upload.
              resetRecordBean(recordBean);
            }

            @Override
            public void onFailure(String reportKey, int successCount) {
              MLog.logDebug(TAG, "onUploadFail(" + reportKey + "," + successCount + ")");
              if (!TextUtils.isEmpty(reportKey)
                      && LogUploadTaskQueue.getInstance().getUploadRecords().get(reportKey) != null) {
                UploadRecord recordBean =
                        LogUploadTaskQueue.getInstance().getUploadRecords().get(reportKey);
                recordBean.uploadSuccess = false;
                // The count reported by UploadManager replaces remainCount; once it drops below 1,
                // uploadLogWithOptions refuses the scene.
                recordBean.remainCount = successCount;
              } else {
                MLog.logWarn(TAG, "scene is " + reportKey + " not in recordBeans");
              }
              // The callback fires even when no record exists for the key, and startUpload then
              // moves on to any other qualifying record.
              notifyUploadListener(reportKey, false);
              startUpload();
            }

            @Override
            public void onSuccess(String path, String reportKey, int successCount) {
              MLog.logDebug(
                      TAG, "onUploadFinish(" + path + ", " + reportKey + "," + successCount + ")");
              if (!TextUtils.isEmpty(path)) {
                logReporter.hasFile(path);
              }
              // For the three crash keys, files with the matching name prefix are removed from
              // crashLogDir, which handleFiles set when it zipped them.
              if (reportKey.equalsIgnoreCase("apms_anr_monitor")) {
                LogFileUtils.deleteFilesWithPrefix(crashLogDir, "anr");
              } else if (reportKey.equalsIgnoreCase("apms_java_crash_monitor")) {
                LogFileUtils.deleteFilesWithPrefix(crashLogDir, "java");
              } else if (reportKey.equalsIgnoreCase("apms_native_crash_monitor")) {
                LogFileUtils.deleteFilesWithPrefix(crashLogDir, "native");
              }
              // 找到对应的 scene
              if (!TextUtils.isEmpty(reportKey)
                      && LogUploadTaskQueue.getInstance().getUploadRecords().get(reportKey) != null) {
                UploadRecord recordBean =
                        LogUploadTaskQueue.getInstance().getUploadRecords().get(reportKey);
                // Marking success makes startUpload skip this record and lets uploadLogWithOptions
                // block the scene for uploadMinTimeInterval seconds.
                recordBean.uploadSuccess = true;
                recordBean.remainCount = successCount;
              } else {
                MLog.logWarn(TAG, "scene is " + reportKey + " not in recordBeans");
              }
              notifyUploadListener(reportKey, true);
              startUpload();
            }
          };

  private void notifyUploadListener(String scene, boolean success) {
    AdapterCore.getLogHandler()
            .d(TAG, "notifyUploadListener scene:%s result:%s", scene, success);
    // Returns without action for a scene that has no registered callback.
    if (TextUtils.isEmpty(scene)
            || !LogUploadTaskQueue.getInstance().getCallbacks().containsKey(scene)) {
      return;
    }
    Logger13.TaskCallback callback = LogUploadTaskQueue.getInstance().getCallbacks().get(scene);
    if (callback != null) {
      if (success) {
        callback.success(scene);
      } else {
        callback.failed(scene);
      }
    }
    // The entry is removed after firing, so each registered callback is called at most once; a
    // null value under the key is removed too.
    LogUploadTaskQueue.getInstance().getCallbacks().remove(scene);
  }

  private void parseConfigData(String resultStr) {
    try {
      // Any exception thrown below, including one from a null configs list, is caught at the end;
      // configs saved before it stay saved, and startUpload is then not called.
      UploadConfigParam resultParam = new Gson().fromJson(resultStr, UploadConfigParam.class);
      if (null == resultParam || null == resultParam.getData()) {
        MLog.info(TAG, "parseConfigData return cause  null == resultParam");
        return;
      }
      MLog.info(TAG, "resultParam :" + resultParam.toString());
      MLog.info(TAG, "resultParam size :" + resultParam.getData().getConfigs().size());
      for (UploadConfigParam.Data.Configs config : resultParam.getData().getConfigs()) {
        if (null == config) {
          continue;
        }
        // Each non-null config is saved before its log level is read, so a bad level string does
        // not drop the config.
        LogUploadTaskQueue.getInstance().saveConfigRecord(config);

        String logLevel = config.getLogLevel();
        if (!TextUtils.isEmpty(logLevel)) {
          try {
            // Only positive integers change the log level: "3" sets 3, "0" and "-1" are ignored,
            // and "abc" is logged as a warning.
            int level = Integer.parseInt(logLevel);
            if (level > 0) {
              XlogConfig.getInstance().setOpenLogLevel(level);
            }
          } catch (NumberFormatException e) {
            AdapterCore.getLogHandler().w(TAG, "" + Log.getStackTraceString(e));
          }
        }
      }

      // One startUpload after all configs are saved lets it choose among every new record.
      startUpload();

    } catch (Throwable e) {
      MLog.error(TAG, "parse resultParam fail", e);
    }
  }

  @Override
  public synchronized void cancelUpload(String scene) {
    // Same as setUploadEnabled(scene, true): a new task with zero times is queued through
    // uploadLogWithOptions.
    setUploadEnabled(scene, true);
  }

  private SceneUploadBean buildSceneUploadBean(
          UploadConfigParam.Data.Configs uploadParam, String reportKey) {
    SceneUploadBean sceneUploadBean = null;

    if (TextUtils.isEmpty(reportKey) || uploadParam == null) {
      return null;
    }
    if (appInfoProvider == null) {
      MLog.logError(TAG, "AppInfoProvider is null! please configure!");
      return null;
    }

    String userId = appInfoProvider.getUserId();
    String phone = appInfoProvider.getPhone();

    // When both ids are empty, the Android ID goes into user_id; if that is empty too, null is
    // returned and dealWithConfig drops the upload.
    if (TextUtils.isEmpty(userId) && TextUtils.isEmpty(phone)) {
      MLog.logWarn(TAG, "Both phone and user_id are empty, log upload will be use deviceID!");
      if (TextUtils.isEmpty(deviceId)) {
        // Fetched once and kept in deviceId for later calls.
        deviceId = DeviceUtils.getAndroidId(LiveLogManager.getAppContext());
      }
      if (TextUtils.isEmpty(deviceId)) {
        return null;
      }
      userId = deviceId;
    }

    sceneUploadBean = new SceneUploadBean(reportKey);
    sceneUploadBean.setApp_bundle_id(appInfoProvider.getAppBundleId());
    sceneUploadBean.setDevice_id(appInfoProvider.getDeviceId());
    sceneUploadBean.setUser_id(userId);
    sceneUploadBean.setPhone(phone);
    sceneUploadBean.setOs_version(appInfoProvider.getOsVersion());
    sceneUploadBean.setApp_version(appInfoProvider.getAppVersion());
    sceneUploadBean.setApp_platform(appInfoProvider.getAppPlatform());
    sceneUploadBean.setRom_version(appInfoProvider.getRomVersion());

    sceneUploadBean.setLog_level(0);
    // Config times are in seconds. Multiplying by 1000L keeps the product in long. The text uses
    // the same GMT-6 zone that setTimezone reports, and Locale.ENGLISH keeps the digits ASCII.
    SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    timeFormat.setTimeZone(TimeZone.getTimeZone("GMT-06:00"));
    // A start time of 0 seconds is written as 1969-12-31 18:00:00, since midnight UTC is six hours
    // earlier in GMT-6.
    sceneUploadBean.setStart_time(
            timeFormat.format(new Date(uploadParam.getStartTime() * 1000L)));
    sceneUploadBean.setEnd_time(
            timeFormat.format(new Date(uploadParam.getEndTime() * 1000L)));
    sceneUploadBean.setTimezone(-6);
    sceneUploadBean.setExtend(uploadParam.getExtend());

    MLog.logDebug(TAG, "主动上报 bean is " + sceneUploadBean);
    return sceneUploadBean;
  }

  /** xLog 上传监控 */
  private void reportXlogEvent(String scene, long start, long end) {
    AdapterCore.getLogHandler().i(TAG, "XLog report event center");
    // The start and end fields receive the timeBefore and length values given to
    // uploadLogWithOptions.
    XlogEvent initEvent = new XlogEvent();
    initEvent.eventName = scene;

    initEvent.page = AdapterCore.getEventCenterHandler().getCurrentPageName();
    initEvent.startTime = start;
    initEvent.endTime = end;
    AdapterCore.getEventCenterHandler().postEvent(initEvent);
  }

  private synchronized void startUpload() {
    if (!initialized) {
      AdapterCore.getLogHandler()
              .w(TAG, "Can not startUpload because " + "log module has not be inited!");
    }
    // Without a reporter nothing can be packed, so the method stops here, which also covers calls
    // made before init.
    if (logReporter == null) {
      AdapterCore.getLogHandler()
              .w(TAG, "Can not startUpload because mLogReporter is null");
      return;
    }
    // Only one upload runs at a time; the listener calls startUpload again when the current one
    // ends.
    if (uploadManager == null || uploadManager.isUploading()) {
      MLog.logWarn(
              TAG,
              "Can not startUpload because mUploadManager is "
                      + (uploadManager == null ? "null" : uploadManager.isUploading()));
      return;
    }
    if (handlingFile) {
      AdapterCore.getLogHandler()
              .w(TAG, "Can not startUpload because " + "handleFile now");
      return;
    }

    AdapterCore.getLogHandler().d(TAG, "startUpload");
    if (LogUploadTaskQueue.getInstance().getUploadRecords().isEmpty()) {
      return;
    }
    long currentTime = System.currentTimeMillis();
    // Iteration follows the order of the queue's key set; the first record that qualifies is
    // handled and the method returns, so at most one scene starts per call.
    Iterator<String> i =  LogUploadTaskQueue.getInstance().getUploadRecords().keys().iterator();
    while (i.hasNext()) {
      String key = i.next();
      UploadRecord record = LogUploadTaskQueue.getInstance().getUploadRecords().get(key);
      if (record != null) {
        AdapterCore.getLogHandler().d(TAG, "UploadRecordBean:" + record + "scene:" + key);
        // 只处理未上传成功、且距上次上传已超过最小间隔的场景
        if (record.uploadSuccess
                || record.saveLastUploadTime != 0
                && (currentTime - record.saveLastUploadTime <= uploadMinTimeInterval * 1000L)) {
          notifyUploadListener(key, false);
          continue;
        }
        dealWithConfig(record.uploadConfigs, key, record.needsUpload);
        return;
      }
      // Reached only for a null record, so only such keys are removed; records that were skipped
      // stay queued with their state.
      LogUploadTaskQueue.getInstance().getUploadRecords().remove(key);

    }
  }

  // 处理上传config信息
  private void dealWithConfig(UploadConfigParam.Data.Configs config, String reportKey, boolean flush) {
    AdapterCore.getLogHandler()
            .d(TAG, "startDealWithConfig:" + reportKey + "   " + Thread.currentThread());
    if (config == null || TextUtils.isEmpty(reportKey)) {
      AdapterCore.getLogHandler()
              .w(TAG, "return startDealWithConfig with config is:" + config + "   " + reportKey);
      return;
    }
    AdapterCore.getLogHandler()
            .d(TAG, "isAppenderFlush: " + flush);
    // flushLogs is called only when the record carries the flush flag.
    if (flush) {
      XlogConfig.getInstance().flushLogs(flush);
    }
    // A null bean leaves handlingFile false, so a later startUpload can still pick another record.
    final SceneUploadBean bean = buildSceneUploadBean(config, reportKey);
    if (bean == null) {
      AdapterCore.getLogHandler().w(TAG, "Not Report,Because the SceneUploadBean is null!");
      return;
    }
    // Set on the caller's thread before the worker starts, so a startUpload call arriving in
    // between sees it and returns.
    handlingFile = true;

    Runnable runnable =
            () -> {
              handleFiles(config, bean, reportKey);
            };
    ThreadUtils.execute(runnable);
  }

  private void resetRecordBean(UploadRecord recordBean) {
    // Null is ignored, as happens when UploadManager reports a key that is not queued.
    if (recordBean == null) {
      return;
    }
    // 保存当前上传时间
    recordBean.saveLastUploadTime = System.currentTimeMillis();
    // 先标记为未上传成功
    recordBean.uploadSuccess = false;
  }

  /**
   * Keeps the files from the end of the list that fit under maxUploadSize; the loop walks
   * backwards and inserts at the front, so the kept files stay in their original order.
   */
  private List<File> filterFilesBySize(List<File> fileList) {
    AdapterCore.getLogHandler().d(TAG, "uploadFileSizeHandle");
    if (fileList == null || fileList.isEmpty()) {
      return fileList;
    }
    long sizeSum = 0;
    int size = fileList.size();
    File fileItem;
    List<File> uploadFiles = new ArrayList<File>();
    for (int i = size - 1; i >= 0; i--) {
      fileItem = fileList.get(i);
      // Missing files are skipped and add nothing to the total.
      if (fileItem.exists()) {
        sizeSum += fileItem.length();
        // Stops at the first file that pushes the total over the cap, and earlier files are not
        // tried even if they are smaller. With a 100 MiB cap and files of 30, 50 and 40 MiB read
        // from the end, 40 and 50 are kept (90), and adding 30 gives 120, which ends the loop.
        if (sizeSum > maxUploadSize) {
          break;
        }
        uploadFiles.add(0, fileItem);
      }
    }
    return uploadFiles;
  }

  /**
   * Runs on the worker started by dealWithConfig, with the bean already built.
   */
  private void handleFiles(
          UploadConfigParam.Data.Configs config, SceneUploadBean bean, String reportKey) {
    String startTimeStr = TimeUtils.formatTime(config.getStartTime());
    String endTimeStr = TimeUtils.formatTime(config.getEndTime());
    String logDir = XlogConfig.getInstance().getActiveLogDir();
    String prefix = XlogConfig.getInstance().getFilePrefix();
    String uploadFilePath = logDir + File.separator + "Log.xlog";

    List<File> fileList = new ArrayList<File>();
    // Ordinary scenes pack xlog files; the three crash keys zip files from the crash folder
    // instead.
    if (!"apms_anr_monitor".equalsIgnoreCase(reportKey)
            && !"apms_java_crash_monitor".equalsIgnoreCase(reportKey)
            && !"apms_native_crash_monitor".equalsIgnoreCase(reportKey)) {
      MLog.info(TAG, "uploadFilePath " + uploadFilePath);
      logReporter.hasFile(uploadFilePath);
      List<File> list_log;

      // Files come from the active log directory plus every folder in getRecentTags, all matched
      // with the same time range and prefix; a null result from findFiles counts as no files.
      list_log = logReporter.findFiles(logDir, startTimeStr, endTimeStr, prefix);
      if (list_log == null) {
        list_log = new ArrayList<>();
      }
      List<String> list_folder_path = LiveLogManager.getRecentTags();
      for (int i = 0; i < list_folder_path.size(); i++) {
        MLog.info(TAG, "will gather The" + list_folder_path.get(i) + " folder log file!");
        List<File> list_i =
                logReporter.findFiles(list_folder_path.get(i), startTimeStr, endTimeStr, prefix);
        if (list_i != null && list_i.size() > 0) {
          list_log.addAll(list_i);
        }
      }
      // With no matching files nothing is packed, yet doUpload still runs with the Log.xlog path.
      if (!list_log.isEmpty()) {

        // 类似把小文件合并成大文件上传
        File target = new File(uploadFilePath);
        long startTime = System.currentTimeMillis();
        // Sorting by name first means the files last in name order are the ones filterFilesBySize
        // keeps.
        Collections.sort(list_log, fileNameComparator);
        logReporter.packFiles(filterFilesBySize(list_log), target, "Log.xlog");
        MLog.logDebug(
                TAG, "handle uploadFiles cost time：" + (System.currentTimeMillis() - startTime));
      }
    } else {
      // 拿anr的路径拼接成上传的路径
      File extFilesDir = LiveLogManager.getAppContext().getExternalFilesDir(null);
      if (extFilesDir != null) {
        try {
          // crashLogDir is stored here for the listener's onSuccess, which deletes the uploaded
          // files by prefix.
          crashLogDir = extFilesDir.getCanonicalPath() + File.separator + "Apm" + File.separator + "crash_anr";
          uploadFilePath = extFilesDir.getCanonicalPath() + File.separator + "Apm" + File.separator + "sdk_ApmsAnrCrashLog.zip";
          MLog.info(TAG, "uploadFilePath " + uploadFilePath);
          logReporter.hasFile(uploadFilePath);
          // The report key picks the file name prefix passed to zipFolder, and all three write to
          // the same zip path.
          if (reportKey.equalsIgnoreCase("apms_anr_monitor")) {
            LogFileUtils.zipFolder(crashLogDir, uploadFilePath, "anr");
          } else if (reportKey.equalsIgnoreCase("apms_java_crash_monitor")) {
            LogFileUtils.zipFolder(crashLogDir, uploadFilePath, "java");
          } else if (reportKey.equalsIgnoreCase("apms_native_crash_monitor")) {
            LogFileUtils.zipFolder(crashLogDir, uploadFilePath, "native");
          }
        } catch (Exception e){
          MLog.error(TAG, "get uploadFilePath exception: " + e);
        }
      }
    }
    MLog.info(
            TAG, "configId :" + config.getConfigId() + ",uploadFilePath = " + uploadFilePath);
    // Cleared before doUpload so that, when UploadManager reports back, startUpload is not blocked
    // by it.
    handlingFile = false;
    uploadManager.doUpload(uploadFilePath, config.getConfigId(), bean);
  }

  /**
   * Case is ignored, so "a_2.xlog" sorts before "B_1.xlog".
   */
  private static int compareFileName(File o1, File o2) {
    return o1.getName().compareToIgnoreCase(o2.getName());
  }

  /**
   * Carries one scene trigger to the event center; the transient fields are left out by
   * serializers that honour the modifier, such as Gson.
   */
  public static class XlogEvent implements CaseRunReporter.RunEvent {
    private transient String page;
    private transient String eventName;
    private transient long startTime;
    private transient long endTime;

    @Override
    public String getName() {
      // A scene "crash" gives the name xlog_crash.
      return "xlog_" + eventName;
    }

    @Override
    public String getTag() {
      return "xlog";
    }

    @Override
    public String getDescription() {
      return CaseRunIds.getCaseRunId(this);
    }

    @Override
    public String getPage() {
      return page;
    }

    @Override
    public String getId() {
      return CaseRunIds.getEmptyTag(this);
    }

    @Override
    public String getPageId() {
      return CaseRunIds.getEmptyId(this);
    }

    /**
     * No page object or data is attached to this event.
     */
    @Override
    public WeakReference<Object> getPageObject() {
      return null;
    }

    @Override
    public String getLevel() {
      return "error";
    }

    @Override
    public Object getData() {
      return null;
    }

    @Override
    public long getEndTime() {
      return endTime;
    }

    @Override
    public long getStartTime() {
      return startTime;
    }

    @Override
    public boolean isFinished() {
      return CaseRunIds.isDisabled(this);
    }
  }

}
