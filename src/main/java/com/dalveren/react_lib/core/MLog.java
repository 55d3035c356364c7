/*
 * Static logging facade over the xlog writer. Each level method first calls shouldLog, builds the
 * line with formatMessage, passes it to reportToMonitor and then writes it. shouldLog starts xlog
 * and the trace-id handler once through ensureInitialized. After disable, shouldLog prints to
 * stdout instead. logPrefix caches the prefix tag, the trace id and the suffix tag; refreshPrefix
 * rebuilds it and formatMessage adds it to the front of each line.
 */
package com.dalveren.react_lib.core;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.mars.xlog.Log;

public class MLog {

  /**
   * Set only by disable; once true, shouldLog prints to stdout and returns false, and
   * ensureInitialized does nothing.
   */
  public static boolean stopped = false;

  /**
   * True until the first initialization attempt. It is cleared before initXlog so that only one
   * attempt runs, and it is set back to true only if that attempt throws, so the next log call
   * tries again.
   */
  public static volatile boolean enabled = true;

  public static final String INNER_TAG = "inner_tag";

  static {
    NativeLibLoader.loadLibrary("c++_shared");
    NativeLibLoader.loadLibrary("marsxlog");
  }

  public static int sequenceNumber;

  /**
   * Each tag is "[]" until it is set; logPrefix stays empty until refreshPrefix runs, so early
   * lines carry no prefix.
   */
  public static String prefix = "[]";
  public static String suffix = "[]";
  public static String logPrefix = "";

  public static void logInfo(String tag, String message, Object... params) {
    info(tag, message, params);
  }

  public static void logWarn(String tag, String message, Object... params) {
    warn(tag, message, params);
  }

  public static void logError(String tag, String message, Object... params) {
    error(tag, message, params);
  }

  public static void logDebug(String tag, String message, Object... params) {
    debug(tag, message, params);
  }

  public static void ensureInitialized() {
    if (!enabled) {
      return;
    }
    if (stopped) {
      return;
    }
    enabled = false;
    try {
      XlogConfig.getInstance().initXlog();
      AdapterCore.getTraceIdHandler().init();
      enabled = false;
    } catch (Throwable e) {
      enabled = true;
      android.util.Log.w("Mlog Exception", String.valueOf(e.getMessage())); 
    }
  }

    /**
     * Builds the prefix, then the bracketed trace id, then the suffix. For example, prefix [A],
     * trace id 42 and suffix [B] give [A][42][B]; an empty trace id gives [A][B].
     */
    public static void refreshPrefix() {
        String traceId = AdapterCore.getTraceIdHandler().getTraceId();
        logPrefix = prefix
                + ( TextUtils.isEmpty(traceId) ? suffix : "[" + traceId + "]" + suffix );
    }

    /**
     * Wraps the tag in brackets and rebuilds logPrefix right away; a null tag becomes [null].
     */
    public static void setSuffixTag(String suffixTag) {
        suffix = "[" + suffixTag + "]";
        refreshPrefix();
  }

  public static void setPrefixTag(String prefixTag) {
    prefix = "[" + prefixTag + "]";
    refreshPrefix();
  }

  /**
   * Levels are 0 verbose, 1 debug, 2 info, 3 warn and 4 error; ensureInitialized runs before the
   * level is checked.
   */
  public static boolean shouldLog(String tag, String message, int level) {
    if (stopped) {
      System.out.println(tag + " ... " + message);
      return false;
    }

    ensureInitialized();

    if (!isLoggable(level)) {
      return false;
    }

    return true;
  }

  /**
   * Formats with params only when at least one is given, runs the filters only on non-empty text,
   * then adds logPrefix to the front. An exception from the formatter reaches the catch block in
   * the level method.
   */
  public static String formatMessage(String tag, String message, Object... params) throws Exception {
    if (params != null && params.length > 0) {
    message = StringFormatter.format(message, params);
    }

      if (!TextUtils.isEmpty(message)) {
    message = applyFilters(tag, message);
    }

    return logPrefix + message;
  }

  /**
   * Filters run in list order and each one receives the previous result; empty messages and
   * inner_tag lines skip them.
   */
  public static String applyFilters(String tag, String message) {
    if (XlogConfig.getInstance().hasListeners()
        && !TextUtils.isEmpty(message)
        && !INNER_TAG.equals(tag)) {
      for (StringTransformer filter : XlogConfig.getInstance().getListeners()) {
        message = filter.transform(message);
      }
    }

    return message;
  }

  /**
   * All three xlog switches must be on: global enable, file output and the per-level check.
   */
  public static boolean isLoggable(int level) {
    return XlogConfig.getInstance().isEnabled()
        && XlogConfig.getInstance().isFileOutputEnabled()
        && XlogConfig.getInstance().isLoggable(level);
  }

  /**
   * Queues a memory-checked report on the IO executor only when a log callback and a formatter
   * exist, the message is non-empty and the tag is not inner_tag.
   */
  public static void reportToMonitor(final String tag, final String message) {
    if (XlogConfig.getInstance().hasLogCallback()
        && !TextUtils.isEmpty(message)
        && XlogConfig.getInstance().getLogFormatter() != null
        && !INNER_TAG.equals(tag)) {
      MemoryCheckTask task = new MemoryCheckTask(message);
      ThreadUtils2.getIoExecutor().execute(task);
    }
  }

  /**
   * With open log on, errors are written at info level and are not sent to LogReporter. Otherwise
   * they are written at error level, and LogReporter receives the unformatted message with E.
   */
  public static void error(String tag, String message, Object... params) {
    if (!MLog.shouldLog(tag, message, 4)) {
      return;
    }

    try {
      String formatted = MLog.formatMessage(tag, message, params);
      MLog.reportToMonitor(tag, formatted);
      if (XlogConfig.getInstance().isOpenLogEnabled()) {
        Log.i(tag, formatted);
      } else {
        Log.e(tag, formatted);
        LogReporter.getInstance().log(tag, message, "E");
      }
    } catch (Exception e) {
      Log.i("MLog", e.toString());
    }
  }

  public static void debug(String tag, String message, Object... params) {
    if (!MLog.shouldLog(tag, message, 1)) {
      return;
    }

    try {
      String formatted = MLog.formatMessage(tag, message, params);
      MLog.reportToMonitor(tag, formatted);
      if (XlogConfig.getInstance().isOpenLogEnabled()) {
        Log.i(tag, formatted);
      } else {
        Log.d(tag, formatted);
        LogReporter.getInstance().log(tag, message, "D");
      }
    } catch (Exception e) {
      Log.i("MLog", e.toString());
    }
  }

  public static void verbose(String tag, String message, Object... params) {
    if (!MLog.shouldLog(tag, message, 0)) {
      return;
    }

    try {
      String formatted = MLog.formatMessage(tag, message, params);
      MLog.reportToMonitor(tag, formatted);
      if (XlogConfig.getInstance().isOpenLogEnabled()) {
        Log.i(tag, formatted);
      } else {
        Log.v(tag, formatted);
        LogReporter.getInstance().log(tag, message, "V");
      }
    } catch (Exception e) {
      Log.i("MLog", e.toString());
    }
  }

  /**
   * Unlike the other levels, info ignores the open log switch and reports to LogReporter whenever
   * formatting succeeds.
   */
  public static void info(String tag, String message, Object... params) {
    if (!MLog.shouldLog(tag, message, 2)) {
      return;
    }

    try {
      String formatted = MLog.formatMessage(tag, message, params);
      MLog.reportToMonitor(tag, formatted);
      Log.i(tag, formatted);
      LogReporter.getInstance().log(tag, message, "I");
    } catch (Exception e) {
      Log.i("MLog", e.toString());
    }
  }

  public static void warn(String tag, String message, Object... params) {
    if (!MLog.shouldLog(tag, message, 3)) {
      return;
    }

    try {
      String formatted = MLog.formatMessage(tag, message, params);
      MLog.reportToMonitor(tag, formatted);
      if (XlogConfig.getInstance().isOpenLogEnabled()) {
        Log.i(tag, formatted);
      } else {
        Log.w(tag, formatted);
        LogReporter.getInstance().log(tag, message, "W");
      }
    } catch (Exception e) {
      Log.i("MLog", e.toString());
    }
  }

  public static void disable() {
    stopped = true;
  }

  /**
   * Runs on the IO executor and passes the formatted line to the log formatter only when memory is
   * not tight and the callback accepts the line.
   */
  public static class MemoryCheckTask implements Runnable {

    public String message;
    /**
     * Memory counts as low when heap in use is above 80% of max heap or free system memory is
     * below 10% of the total.
     */
    public float maxHeapRatio = 0.8F;
    public float minAvailRatio = 0.1F;

    public MemoryCheckTask(String msg) {
      message = msg;
    }

    @Override
    public void run() {
      if (hasEnoughMemory()) {
        final LogFilter filter = XlogConfig.getInstance().getLogCallback();
        if (filter != null && filter.accept(message)) {
          XlogConfig.getInstance().getLogFormatter().report(message);
        }
      } else {
        Log.w(INNER_TAG, "memory is low,don't run monitor.");
      }
    }

    /**
     * Returns false if getMemoryInfo throws. Otherwise availMem must be above the system
     * threshold, the free ratio at least 0.1, the heap ratio at most 0.8 and lowMemory false. For
     * example, 300 MB free of 4000 MB gives 0.075, so the report is skipped.
     */
    public final boolean hasEnoughMemory() {
      ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
      ActivityManager activityManager =
          (ActivityManager)
              AppProxy.getInstance()
                  .getContext()
                  .getSystemService(Context.ACTIVITY_SERVICE);
      boolean flag;
      try {
        activityManager.getMemoryInfo(memoryInfo);
        flag = false;
      } catch (Exception e) {
        flag = true;
      }
      if (!flag) {
        long heap = Runtime.getRuntime().totalMemory();
        long heapThreshold = Runtime.getRuntime().maxMemory();
        long avail = memoryInfo.availMem;
        float availRatio = avail / (float) memoryInfo.totalMem;
        boolean isLow = memoryInfo.lowMemory;
        return !(avail <= memoryInfo.threshold)
                && !(availRatio < minAvailRatio)
                && !((float) heap / heapThreshold > maxHeapRatio)
                && !isLow;
      }
      return false;
    }
  }
}
