/*
 * Counts repeated crashes for one app version in a shared-preferences file and forwards crash
 * reports and log uploads to other services. The stored count is tied to a version string and is
 * cleared the first time the calling thread's message queue goes idle, which also marks safe mode
 * active. The singleton from getInstance holds this shared state.
 */
package com.dalveren.react_lib.core;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;

import com.dalveren.bke.lib.cmd.CommandManager;
import com.dalveren.bke.lib.safemode.model.ErrorType;
import com.dalveren.sz.loguploader.LiveLogManager;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class SafeModeManager {

  static {
    // Runs once when the class loads and registers the same path as PREFS_FILE_PATH with
    // SafeModeActivity.
    SafeModeActivity.registerPrefsFile("/shared_prefs/safe_mode.xml");
  }

  /**
   * Set by the first recordFastCrash call and never cleared in this class, so later calls return
   * the cached count without writing again.
   */
  public volatile boolean handlingCrash = false;
  public ArrayList<IssueEntity> items;
  /**
   * Cached result of the last read or increment; it only reflects storage after readFastCrashCount
   * or recordFastCrash has run.
   */
  public int fastCrashCount = 0;
  /**
   * Becomes true after the idle pass scheduled by registerIdleHandler, or through a direct
   * setSafeModeActive call.
   */
  public volatile boolean safeModeActive = false;
  /**
   * Created lazily by initPrefs from the first Context passed in; each method that uses prefs
   * calls initPrefs first.
   */
  public SharedPreferences prefs;

  public static final String SAFE_MODE_TAG = "SafeMode";
  public static final int TIMEOUT_MS = 120 * 1000;
  public static final String KEY_FAST_CRASH_VERSION = "key_fast_crash_version";

  public static final String KEY_FAST_CRASH_COUNT = "key_fast_crash_count";
  public static final String KEY_MOCK_START_CRASH = "key_mock_start_crash";
  public static final String PREFS_NAME = "safe_mode";
  public static final String PREFS_FILE_PATH = "/shared_prefs/safe_mode.xml";
  public static final String PROCESS_SUFFIX = ":safemode";

  public static final String JS_CRASH_TYPE = "js_crash";
  public static final String NATIVE_CRASH_TYPE = "native_crash";
  public static final String JAVA_CRASH_TYPE = "java_crash";

  public static SafeModeManager getInstance() {
    return SingletonHolder.getInstance();
  }

  public ArrayList<IssueEntity> getItems() {
    return items;
  }

  public boolean isSafeModeActive() {
    return safeModeActive;
  }

  public SafeModeManager() {}

  /**
   * The JVM creates INSTANCE when this holder class is first used, for example by the first
   * getInstance call.
   */
  public static class SingletonHolder {
    public static final SafeModeManager INSTANCE = new SafeModeManager();

    public static SafeModeManager getInstance() {
      return INSTANCE;
    }
  }

  public void setItems(ArrayList<IssueEntity> items) {
    this.items = items;
  }

  public String describeError(Throwable error, ErrorType errorType) {
    return ErrorFormatter.describe(error, errorType);
  }

  public int readFastCrashCount(Context context, String version) {
    initPrefs(context);
    String fastVersion = prefs.getString(KEY_FAST_CRASH_VERSION, "");
    AdapterCore.getLogHandler().w(SAFE_MODE_TAG, "sgetFastversion %s", fastVersion);
    // The stored count belongs to one version only: with "1.2" and 2 stored, asking for "1.2"
    // returns 2, while asking for "1.3" returns 0 and leaves storage unchanged.
    if (fastVersion.equals(version)) {
      fastCrashCount = prefs.getInt(KEY_FAST_CRASH_COUNT, 0);
    } else {
      fastCrashCount = 0;
    }
    AdapterCore.getLogHandler().w(SAFE_MODE_TAG, "getFastCrashCount %s", fastCrashCount);
    return fastCrashCount;
  }

  public int recordFastCrash(Context context, String version) {
    if (handlingCrash) return fastCrashCount;
    handlingCrash = true;
    initPrefs(context);
    // Reloading first makes a version change restart counting: with "1.2" and 2 stored, a call
    // with "1.3" stores "1.3" with a count of 1.
    readFastCrashCount(context, version);
    fastCrashCount++;
    // Version and count are committed in two separate synchronous writes, so between them storage
    // holds the new version with the old count.
    prefs.edit().putString(KEY_FAST_CRASH_VERSION, version).commit();
    prefs.edit().putInt(KEY_FAST_CRASH_COUNT, fastCrashCount).commit();
    return fastCrashCount;
  }

  /**
   * Resetting the count to 0 means the next recordFastCrash starts again at 1.
   */
  public void clearFastCrashRecord(Context context) {
    initPrefs(context);
    prefs.edit().putString(KEY_FAST_CRASH_VERSION, "").commit();
    prefs.edit().putInt(KEY_FAST_CRASH_COUNT, 0).commit();
  }

  public void clearPrefsFile(Context context) {
    FileUtils.deleteFile(context, PREFS_FILE_PATH);
  }

  public void reportException(
      String javascriptMsg, String crashTypeParam, CommandManager.ExecuteCallback callback) {
    CrashStrategyRequest crashReport = new CrashStrategyRequest();
    crashReport.detail = javascriptMsg;
    // TextUtils.isEmpty treats null as empty, so both fall back to "CRASH".
    if (TextUtils.isEmpty(crashTypeParam)) {
      crashTypeParam = "CRASH";
    }
    crashReport.type = crashTypeParam;
    AdapterCore.getLogHandler()
        .w(SAFE_MODE_TAG, "%s exception tag is %s", crashTypeParam, javascriptMsg);
    CommandManager.getInstance().requestStrategy(crashReport, callback, true);
  }

  /**
   * Same flow as reportException, but the detail text comes from formatting the Throwable as a JVM
   * crash.
   */
  public void reportJvmCrash(
      Throwable error, String crashTypeParam, CommandManager.ExecuteCallback callback) {
    CrashStrategyRequest crashReport = new CrashStrategyRequest();
    if (TextUtils.isEmpty(crashTypeParam)) {
      crashTypeParam = "CRASH";
    }
    crashReport.type = crashTypeParam;
    crashReport.detail = describeError(error, ErrorType.JVM_CRASH);
    AdapterCore.getLogHandler()
        .w(SAFE_MODE_TAG, "javascript tag is %s", crashReport.detail);
    CommandManager.getInstance().requestStrategy(crashReport, callback, true);
  }


  public void uploadRecentLogs(String traceId, Logger13.TaskCallback callback) {
    LiveLogManager.registerCallback(traceId, callback);
    long end = System.currentTimeMillis();
    // The window covers the 24 hours before now: 24 * 60 * 60 * 1000 = 86,400,000 ms. The callback
    // is registered under the trace id before the request is made.
    long start = end - 24 * 60 * 60 * 1000;
    AdapterCore.getLogHandler().logDuration(traceId, start, end);
  }

  /**
   * Needs a Looper on the calling thread, because it uses that thread's queue; the handler runs
   * when the queue first has no pending messages.
   */
  public void registerIdleHandler() {
    Looper.myQueue()
        .addIdleHandler(
            new MessageQueue.IdleHandler() {
              @Override
              public boolean queueIdle() {
                AdapterCore.getLogHandler()
                    .d(SAFE_MODE_TAG, "queueIdle() at " + System.currentTimeMillis());
                SafeModeManager.getInstance().setSafeModeActive(true);
                clearFastCrashRecord(AppProxy.getInstance().getApplication());
                // Returning false removes the handler, so each registration runs only once.
                return false;
              }
            });
  }

  public final void initPrefs(Context context) {
    if (prefs == null) {
      // Opened once per instance with MODE_MULTI_PROCESS; the Context passed on later calls is
      // ignored.
      prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
    }
  }

  public static OkHttpClient getHttpClient() {
    return buildHttpClient();
  }

  /**
   * Each call builds a new client whose connect, read and write timeouts are all 120,000 ms.
   */
  public static OkHttpClient buildHttpClient() {
    return new OkHttpClient.Builder()
        .connectTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
        .readTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
        .writeTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
        .build();
  }

  public void initLogUploader(Application app, int logLevel) {
    LiveLogManager.init(app);
    LiveLogManager.setCallback(SafeModeUploadConfig.INSTANCE);
    // Several listener fields return fixed or empty strings, while screen size, model, brand, OS
    // release and ROM build are read from the device.
    LiveLogManager.setLogListener(
        new LogUploaderCallback() {
          @Override
          public String getAppBundleId() {
            return AppProxy.getInstance().getAppId();
          }

          @Override
          public String getAppVersion() {
            return "";
          }

          @Override
          public String getDeviceId() {
            return "safe_mode_device_id";
          }

          public String getScreenSize() {
            return DisplayUtils.getSystemScreenWidth()
                + "x"
                + DisplayUtils.getSystemScreenHeight();
          }

          public String getAppId() {
            return AppIdUtils.buildAppId(
                    AppProxy.getInstance().getContext(),
                    AppProxy.getInstance().isDebugMode())
                + "";
          }

          @Override
          public String getOsVersion() {
            // No space is added, so release "13" becomes "Android13".
            return "Android" + Build.VERSION.RELEASE;
          }

          @Override
          public String getUserId() {
            return "test_safe_mode";
          }

          public String getDeviceModel() {
            return DeviceUtils.getModelTrimmed();
          }

          public String getNetworkType() {
            return "";
          }

          public String getAppEnvName() {
            return AdapterCore.getAppEnvHandler().getEnvName(AdapterCore.getAppEnvHandler().getEnv());
          }

          public String getDeviceBrand() {
            return android.os.Build.BRAND;
          }

          public String getChannel() {
            return AppProxy.getInstance().getChannel();
          }

          public String getDeviceToken() {
            return "";
          }

          @Override
          public String getPhone() {
            return "";
          }

          @Override
          public String getAppPlatform() {
            return "Android";
          }

          @Override
          public String getRomVersion() {
            return Build.DISPLAY;
          }
        });
  }

  public void setSafeModeActive(boolean active) {
    this.safeModeActive = active;
  }

  public boolean isSafeModeProcess(Context context) {
    String processName = ActivityHelper.getProcessName(context);
    return processName.endsWith(PROCESS_SUFFIX);
  }

  public void checkEnabled(boolean enabled) {
    if (enabled) {
      if (!AppProxy.getInstance().isDebugMode()) {
        // Throwing null raises a NullPointerException, so enabling this outside debug mode stops
        // the caller.
        throw null;
      }
    }
  }

}
