/*
 * Static front for local logging and log upload. prepare stores the env, file prefix and
 * directory, then runs init, which sets up xlog, XlogConfig, EnvConfig and MLog once. initService
 * later creates the LogUploadModule with the context that init stored, so it depends on init
 * having run. Until that service exists, upload, event and config requests go to
 * LogUploadTaskQueue, while listener, file-list, level and server-time calls are dropped. All
 * state is static and shared across callers.
 */
package com.dalveren.sz.loguploader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.react_lib.core.ClientSource;
import com.dalveren.react_lib.core.EnvConfig;
import com.dalveren.react_lib.core.LogUploaderCallback;
import com.dalveren.react_lib.core.MLog;
import com.dalveren.react_lib.core.Logger13;
import com.dalveren.react_lib.core.XlogConfig;
import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LiveLogManager {
  public final static String DEFAULT_LOG_PREFIX = "BKE";

  public final static int DEFAULT_RETENTION = 10;
  public static String logDir = "BKE";
  public final static String DEFAULT_LOG_NAME = "BKE";
  public final static String NATIVE_TYPE = "native";
  public final static String JAVA_TYPE = "java";
  public static String userId = "";
  public static String userIdType = "ID";
  public static int retention = DEFAULT_RETENTION;
  // 当前的日志文件名 前缀。
  public static String logNamePrefix = DEFAULT_LOG_PREFIX;
  public static final String TAG = "LiveLogManager";
  public static Context appContext;
  /**
   * A plain ArrayList with no size cap and no locking; getRecentTags hands out this same list.
   */
  public static List<String> recentTags = new ArrayList<>();
  public static String extraInfo = "";
  public final static String CAMERA_EXECPTION_EVENT = "camera_execption";
  public final static String ANR_EVENT = "anr";
  public static int env = 1;
  public static LogUploader service = null;
  /**
   * Volatile so that setCallback, which reads it without the lock, sees the write made inside
   * init.
   */
  public volatile static boolean notInitialized = true;
  public static final String CLIENT_DEBUG_DOMAIN = "client_debug_domain";
  public static final String NATIVE_CRASH_EVENT = "native_crash";
  public static final String JAVA_CRASH_EVENT = "java_crash";
  public static final String ANR_CRASH_EVENT = "anr_crash";
  public static final String LOG_FATAL_EVENT = "log_fatal";
  public static final String NET_ERROR_EVENT = "net_error";
  public static final String SHOPEE_CODE_ERROR_EVENT = "shopee_code_error";
  public static final String FACIAL_VERIFY_ERROR_EVENT = "android_facial_verify_error";
  public static final String SECRET_DATA_GENERATOR_FAILED_EVENT = "secret_data_generator_failed";
  public static final String TRUE_TIME_FAILED_EVENT = "true_time_failed";
  public static final String FINGERPRINT_CANNOT_SHOW_EVENT = "fingerprint_cannot_show";
  public static final String GET_UID_EMPTY_EVENT = "get_uid_empty";
  public static final String TEST_CRASH_CALLED_EVENT = "xc_test_crash_called";
  public static final String APMS_NATIVE_CRASH_MONITOR_EVENT = "apms_native_crash_monitor";
  public static final String APMS_JAVA_CRASH_MONITOR_EVENT = "apms_java_crash_monitor";
  public static final String APMS_ANR_MONITOR_EVENT = "apms_anr_monitor";
  public static final String XCRASH_INIT_ERROR_EVENT = "xcrash_init_error";
  public static final String VIDEO_CALL_DOMAIN = "video_call_domain";
  public static final String SECURITY_DFP_ERROR_EVENT="security_dfp_error";
  public static final String WEBVIEW_LOAD_PAGE_ERROR_EVENT="webview_load_page_error";
  public static final String UPLOAD_LOG_ERROR_EVENT="upload_log_error";
  public static final String RN_LOAD_VERIFY_EVENT="rn_load_verify";

  public static boolean isServiceReady() {
    return service != null;
  }

  /**
   * With the defaults, this is the app's files directory plus "/BKE".
   */
  public static final String getLogPath(Context context) {
    String path = context.getFilesDir().getPath() + "/" + logDir;
    return path;
  }

  public static int getEnv() {
    return env;
  }

  public static String getLogNamePrefix() {
    return logNamePrefix;
  }

  public static void setNeedUploadFileNameList(@Nullable List<String> needUploadFileNameList) {
    if (service != null) {
      service.uploadFileList(needUploadFileNameList);
    }
  }

  /**
   * Always asks for the release check by passing checkRelease as true.
   */
  public static void uploadLog(@Nullable String category, long startTime, long endTime) {
    uploadLogRange(category, startTime, endTime, true);
  }

  /**
   * Null or empty falls back to DEFAULT_LOG_NAME: "" gives "BKE", and "logs" stays "logs".
   */
  public static void setLogDir(String logDir) {
    LiveLogManager.logDir = TextUtils.isEmpty(logDir) ? DEFAULT_LOG_NAME : logDir;
  }

  public static void setRetention(int retention) {
    LiveLogManager.retention = retention;
  }

  public static int getRetention() {
    return retention;
  }

  // Moves the tag to the end so the list keeps the most recent last.
  public static void addRecentTag(String tag) {
    // Null and empty tags are ignored. With [a, b, c], adding a gives [b, c, a], and then adding d
    // gives [b, c, a, d].
    if (tag != null && tag.length() > 0) {
      LiveLogManager.recentTags.remove(tag);
      LiveLogManager.recentTags.add(tag);
    }
  }

  public static List<String> getRecentTags() {
    return LiveLogManager.recentTags;
  }

  public static void setAppContext(Context context) {
    LiveLogManager.appContext = context;
  }

  public static void setExtraInfo(String info) {
    LiveLogManager.extraInfo = info;
  }

  public static String getExtraInfo() {
    return LiveLogManager.extraInfo;
  }

  /**
   * Goes straight to the queue whether or not the service exists.
   */
  public static void setExtraMap(Map<String, String> extraMap) {
    LogUploadTaskQueue.getInstance().setScenePriorities(extraMap);
  }

  public static Context getAppContext() {
    return appContext;
  }

  public static void setLevel(int level) {
    if (service != null) {
      service.setMaxConcurrency(level);
    }
  }

  public static void setCallback(@Nullable ClientSource listener) {
    // Before init, the listener is dropped even if a service is present.
    if (notInitialized) {
      return;
    }
    if (service != null) {
      service.registerListener(listener);
    }
  }

  /**
   * Removes the listener through unregisterListener; has no effect without a service.
   */
  public static void setUploadCallback(@Nullable ClientSource listener) {
    if (service != null) {
      service.unregisterListener(listener);
    }
  }

  public static void uploadLogRange(@Nullable String category, long startTime, long endTime,
      boolean checkRelease) {
    // Without a service, the request is queued in LogUploadTaskQueue with a null scene.
    if (service != null) {
      service.uploadLogWithTime(category, startTime, endTime, checkRelease);
    } else {
      LogUploadTaskQueue.getInstance().prepareUploadTask(category, startTime, endTime, null,
          checkRelease);
    }
  }

  public static void reportEventWithExtra(@Nullable String category, String scene,
      boolean checkRelease) {
    if (service != null) {
      // Scene-based reports pass a time range of 0 to 0, and the queued path uses the same values.
      service.uploadLogWithOptions(category, 0, 0, scene, checkRelease);
    } else {
      LogUploadTaskQueue.getInstance().prepareUploadTask(category, 0, 0, scene, checkRelease);
    }
  }

  public static void setLogListener(@Nullable LogUploaderCallback listener) {
    if (service != null) {
      service.setCallback(listener);
    }
  }

  public static void logEvent(@Nullable String category) {
    reportEvent(category, true);
  }

  public static void reportEvent(@Nullable String category, boolean checkRelease) {
    if (service != null) {
      // With a service this goes through setUploadEnabled; without one it is queued with zero
      // times and no scene.
      service.setUploadEnabled(category, checkRelease);
    } else {
      LogUploadTaskQueue.getInstance().prepareUploadTask(category, 0, 0, null, checkRelease);
    }
  }

  public static void reportCrashEvent(@Nullable String eventType, @Nullable String extra) {
    // extra is used as the scene, and the release check is on.
    reportEventWithExtra(eventType, extra, true);
  }

  @SuppressLint("LogConditional")
  public static void prepare(@NonNull Context context, int env, @Nullable String logNamePrefix,
      @Nullable String logPath) {
    android.util.Log.d(TAG, "prepare() called with: context = [" + context + "], env = [" + env
        + "], userId = [" + LiveLogManager.userId + "], logNamePrefix = ["
        + logNamePrefix + "], logPath = [" + logPath + "]");

    // The null check comes after the debug log, so a null context is still logged before
    // returning.
    if (context == null) {
      return;
    }
    try {
      // The env, prefix and directory are set before init because init reads them into XlogConfig
      // and EnvConfig; any Throwable from these steps is printed, not thrown.
      LiveLogManager.env = env;
      setLogNamePrefix(logNamePrefix);
      setLogDir(logPath);
      init(context);
    } catch (Throwable e) {
      e.printStackTrace();
    }

  }

  public static void setEnv(int env) {
    LiveLogManager.env = env;
    // Unlike prepare, this also pushes the new env to EnvConfig.
    EnvConfig.updateEnv(LiveLogManager.getEnv());
  }

  public static void setLogNamePrefix(String logNamePrefix) {
    // Only null falls back to "BKE"; an empty prefix is kept, unlike in setLogDir.
    LiveLogManager.logNamePrefix =
        logNamePrefix == null ? DEFAULT_LOG_PREFIX : logNamePrefix;
  }

  // Runs only once; sets up xlog and the environment.
  public static void init(Context context) {
    // Locking on the class lets only the first caller run the setup. Log directory and prefix
    // changes made after this point don't reach XlogConfig through init.
    synchronized (LiveLogManager.class) {
      if (!notInitialized) {
        return;
      }
      notInitialized = false;
      setAppContext(context);
      Log.setLogImp(new Xlog());
      XlogConfig.getInstance()
          .setContext(context)
          .setLogDir(getLogPath(context))
          .setFilePrefix(LiveLogManager.getLogNamePrefix())
          .setNamePrefix("47f6d30c5d8b367f474c836537a910f748b5efd4f165f44f25c4f747cd9d50f20a4cf6821f1bfa09d219b638ff0b767e3acb57b8e691e8cd393ceb0193356f17");
      EnvConfig.init(context, LiveLogManager.getEnv());
      MLog.ensureInitialized();
    }
  }

  public static void initService() {
    // Creates the module only when none exists. The module receives whatever getAppContext
    // returns, which is null unless init or setAppContext ran first.
    if (service == null) {
      service = new LogUploadModule();
      service.init(getAppContext());
    }
  }

  public static void setServerTime(long timestamp) {
    if (service != null) {
      // Passes the timestamp to deleteLogsBefore; ignored without a service.
      service.deleteLogsBefore(timestamp);
    }
  }

  public static void applyConfig(UploadConfigParam.Data.Configs config) {
    if (service != null) {
      service.onConfigReceived(config);
    } else {
      // Without a service, the config is stored through saveConfigRecord.
      LogUploadTaskQueue.getInstance().saveConfigRecord(config);
    }
  }

  public static void registerCallback(@Nullable String scene, Logger13.TaskCallback callback) {
    // Registered on the queue together with the scene, whether or not the service exists.
    LogUploadTaskQueue.getInstance().addCallback(scene, callback);
  }

  public static String getUserId() {
    return userId;
  }

  public static void setUserId(String userId) {
    LiveLogManager.userId = userId;
  }

  public static String getUserIdType() {
    return userIdType;
  }

  public static void setUserIdType(String type) {
    userIdType = type;
  }

  public static String getLogDir() {
    return logDir;
  }

}
