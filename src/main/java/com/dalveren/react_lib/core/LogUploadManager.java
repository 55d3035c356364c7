/*
 * Sets up the LiveLogManager uploader and looks after the on-disk log directory, all through
 * static methods and static state. initLogUploader is the entry point and returns early once the
 * service reports ready. Otherwise it loads size limits from the high config, trims old log files,
 * starts the service, registers scenes, callbacks and a device-info listener, applies server
 * upload settings, then records its own setup time. uploadLogs always passes through
 * initLogUploader first. The size limits, the lazily built httpClient and the canUpload and blocks
 * config are shared mutable statics. Usage figures are written as LogPostBean entries to Logger4.
 */
package com.dalveren.react_lib.core;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.dalveren.bke.digitalbank.log.LogPostBean;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.sz.loguploader.LiveLogManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

public class LogUploadManager {

  /**
   * Tag for every Logger4 call in this class, produced at class load by NativeCipher.applyKey.
   */
  public static final String logTag = NativeCipher.applyKey("3A1A103F131A071304", "vuwwvvwvv");

  /**
   * Byte limit above which cleanupOldLogs deletes files: 500 × 1024 × 1024 = 524,288,000 by
   * default. A positive maxXlogDirSize from the high config replaces it.
   */
  public static long maxLogDirSize = 500 * 1024 * 1024L;

  /**
   * Running-total cutoff for choosing deletions: 400 × 1024 × 1024 = 419,430,400 bytes by default.
   * A positive thresholdXlogDirSize from the high config replaces it.
   */
  public static long thresholdLogDirSize = 400 * 1024 * 1024L;

  /**
   * Built on first use by initHttpClient. It stays null while creation keeps failing.
   */
  public static OkHttpClient httpClient = null;

  public static final Comparator<File> fileNameComparator = (o1, o2) -> compareFileNames(o1, o2);

  /** The DEM log config: whether logs may be uploaded, and the log blocks it names. */
  private static volatile boolean canUpload;
  private static volatile List<ConfigResponse.Block> blocks;

  public static void setCanUpload(boolean value) { canUpload = value; }

  public static void setBlockConfig(List<ConfigResponse.Block> value) { blocks = value; }

  /**
   * Returns null until setBlockConfig has stored a list, because nothing else in this class
   * assigns blocks.
   */
  @Nullable
  public static List<ConfigResponse.Block> getBlocks() { return blocks; }

  /**
   * Each limit is replaced only by a positive value. Zero, a negative value, a missing banking
   * config or a different config type all leave the current values in place. initLogUploader calls
   * this before cleanupOldLogs so that cleanup uses the configured limits.
   */
  public static void loadLogDirLimits() {
    BaseConfigResp config = ConfigManager.getInstance().getHighConfig();
    if (config instanceof HighConfigResp) {
      final HighConfigResp.BankingLogConfig bankingConfig =
          ((HighConfigResp) config).banking_log_config;
      if (null != bankingConfig) {
        if (bankingConfig.maxXlogDirSize > 0) {
          maxLogDirSize = bankingConfig.maxXlogDirSize;
        }
        if (bankingConfig.thresholdXlogDirSize > 0) {
          thresholdLogDirSize = bankingConfig.thresholdXlogDirSize;
        }
      }
    }
  }

  public static void applyLogUploadConfig() {
    BaseConfigResp config = ConfigManager.getInstance().getHighConfig();
    if (config instanceof HighConfigResp) {
      HighConfigResp resp = (HighConfigResp) config;
      final HighConfigResp.BankingLogConfig bankingConfig = resp.banking_log_config;
      if (null != bankingConfig) {
        // scenePriority is expected to be a JSON object of string pairs. A parse failure is logged
        // as a warning rather than thrown, and an empty result is not passed on.
        if (!TextUtils.isEmpty(bankingConfig.scenePriority)) {
          String priorityStr = ((HighConfigResp) config).banking_log_config.scenePriority;
          try {
            Map<String, String> priorityMap = GsonUtils.jsonToStringMap(priorityStr);
            if (priorityMap != null && !priorityMap.isEmpty()) {
              LiveLogManager.setExtraMap(priorityMap);
            }
          } catch (Exception e) {
            Logger4.w(logTag, "" + Log.getStackTraceString(e));
          }
        }

        // Only a positive value is handed to LiveLogManager.setServerTime. Zero or a negative
        // value leaves the uploader's setting unchanged.
        long maxUploadFileSize = resp.banking_log_config.maxUploadFileSize;
        if (maxUploadFileSize > 0) {
          LiveLogManager.setServerTime(maxUploadFileSize);
        }
      }
    }
  }

  public static OkHttpClient getHttpClient() {
    initHttpClient();
    return httpClient;
  }

  /**
   * Writes the bean to Logger4 as an info line and sends nothing itself. A null bean or an empty
   * scene is silently dropped.
   */
  public static void logPostBean(LogPostBean postBean) {
    if (postBean != null && !TextUtils.isEmpty(postBean.scene)) {
      Logger4.i(
          logTag,
          NativeCipher.applyKey("05131913331C0712141705124D", "vvwwuuuwv") + postBean.toString());
    }
  }

  /**
   * Reports the count and total size of the entries directly inside a fixed folder under the app's
   * files directory. The scan does not recurse into subfolders.
   */
  public static void reportLogDirUsage(@Nullable final String userId) {
    String logDirPath =
        AppProxy.getInstance().getContext().getFilesDir()
            + NativeCipher.applyKey("580F191A11", "wwuuvvwuw");
    File logDir = new File(logDirPath);
    if (logDir.exists() && logDir.isDirectory()) {
      final File[] files = logDir.listFiles();
      if (files != null) {
        // Ends the method without reporting when the directory's own length() is zero or less.
        if (logDir.length() <= 0) {
          return;
        }

        long totalSize = 0;
        for (File file : files) {
          if (file.exists()) {
            totalSize += file.length();
          }
        }

        Logger4.i(logTag, NativeCipher.applyKey("1A181705455514190019014C", "wuvuvuwvu") + files.length);
        Logger4.i(logTag, NativeCipher.applyKey("181A16074657041E0C104D", "uwwwuwwwv") + totalSize);

        LogPostBean postBean = new LogPostBean();
        postBean.scene = NativeCipher.applyKey("3A3932293E38333A293B3B342644", "vvuvwvuuv");
        // The count covers every listed entry, including any that no longer exist and so added
        // nothing to the size.
        postBean.count = files.length;
        postBean.size = totalSize;
        if (!TextUtils.isEmpty(userId)) {
          postBean.uid = userId;
        }

        logPostBean(postBean);
      }
    }
  }

  /**
   * Registers three fixed scene entries. In initLogUploader this runs before applyLogUploadConfig,
   * which later passes the server's scene-priority map to the same setExtraMap.
   */
  public static void configureUploadScenes() {
    Map<String, String> map = new HashMap<>();
    map.put(
        NativeCipher.applyKey("1F1401142A140517041D", "uuwuuwwvw"),
        NativeCipher.applyKey("464547", "wuwwvuwuu"));
    map.put(
        NativeCipher.applyKey("1816011E031328150717041D", "vwuwuvwvu"),
        NativeCipher.applyKey("4E47", "wwwuvwvuu"));
    map.put(
        NativeCipher.applyKey("16180528160514051E", "wvwwuwuvv"),
        NativeCipher.applyKey("4E46", "wvuwwvvuv"));
    LiveLogManager.setExtraMap(map);
  }

  /**
   * Creates the client only while the field is null. A thrown exception is logged and leaves the
   * field null, so the next call tries again.
   */
  public static void initHttpClient() {
    if (httpClient == null) {
      try {
        httpClient = AdapterCore.getNetAdapterHandler().getClientWithTimeout(10);
      } catch (Exception e) {
        Logger4.e(
            logTag,
            NativeCipher.applyKey(
                "161D13151C3B1910220519191713571112191007170212381D3F030105351A1E12180357300D151307031F18194F",
                "uuvvwwvww"),
            e);
      }
    }
  }

  // Files are sorted newest first; once the directory exceeds the max size,
  // every file beyond the threshold is deleted.
  public static synchronized void cleanupOldLogs() {
    long startTime = System.currentTimeMillis();
    Logger4.i(logTag, NativeCipher.applyKey("1F1619121A133516141F122F1A1911301E1B124D", "wwwvvvvww") + startTime);

    // Appending "" turns a null log dir into the path "null", which fails the exists check below
    // and ends the method.
    String logDirPath = XlogConfig.getInstance().getLogDir() + "";
    String userId = AdapterCore.getUserHandler().getUserId();
    final File logDir = new File(logDirPath);
    if (!logDir.exists() || !logDir.isDirectory()) {
      return;
    }

    final File[] files = logDir.listFiles();
    if (files == null || files.length < 1) {
      return;
    }

    // Descending name order decides which files fall past the threshold in the loop below.
    Arrays.sort(files, fileNameComparator);

    long totalSize = 0;
    long totalCount = files.length;
    List<File> filesToDelete = new ArrayList<>();

    // The file whose size pushes the running total past the threshold is itself marked. Example:
    // five 150 MB files give totals of 150, 300 and 450, so the third through fifth are marked.
    // The full total is 750 MB.
    for (File file : files) {
      if (file.exists()) {
        totalSize += file.length();
        // File lengths are never negative, so once the total passes the threshold every later file
        // is marked as well.
        if (totalSize > thresholdLogDirSize) {
          filesToDelete.add(file);
        }
      }
    }

    Logger4.i(logTag, NativeCipher.applyKey("0F1919115715180219034F", "wuvvwvwww") + totalCount);
    Logger4.i(logTag, NativeCipher.applyKey("0E19181057051C0F134C", "vuwwwvuuv") + totalSize);

    LogPostBean postBean = new LogPostBean();
    postBean.scene = NativeCipher.applyKey("3A3930283F3B3039292E3A3830", "vvwwvuvvv");
    postBean.count = totalCount;
    postBean.size = totalSize;
    if (!TextUtils.isEmpty(userId)) {
      postBean.uid = userId;
    }

    logPostBean(postBean);
    // Reports usage for the folder reportLogDirUsage scans, which is built separately from
    // XlogConfig's directory.
    reportLogDirUsage(userId);

    int deletedCount = filesToDelete.size();

    // Deletion needs the whole directory over maxLogDirSize. At 450 MB total with default limits,
    // files past 400 MB are marked but kept.
    if (totalSize > maxLogDirSize && deletedCount > 0) {
      Logger4.i(
          logTag,
          NativeCipher.applyKey("1110191201105502181A551802161D550E1B1A1255111C19104C", "uuuwuuuvw")
              + deletedCount);
      for (File file : filesToDelete) {
        file.delete();
      }
    }

    long cleanupDuration = System.currentTimeMillis() - startTime;
    Logger4.i(
        logTag,
        NativeCipher.applyKey(
                "1E1419121A133514161E105713181256141B125514190502221C18134F", "vuwvvvvuu")
            + cleanupDuration);
  }

  /**
   * Uploads with a start and end time of zero and with record set to true.
   */
  public static void uploadLogs(@Nullable String userId) {
    uploadLogs(userId, 0L, 0L);
  }

  public static void uploadLogs(@Nullable String userId, long startTime, long endTime) {
    uploadLogsInternal(userId, startTime, endTime, true);
  }

  public static void uploadLogsInternal(
      @Nullable String userId, long startTime, long endTime, boolean record) {
    // Makes sure the uploader is set up before LiveLogManager.uploadLogRange is called. When the
    // service is already ready, this only logs.
    initLogUploader();
    Logger4.i(
        logTag,
        NativeCipher.applyKey(
            "3F181813121E1702121A0C5502195712195702071C11111204560415101B13", "vuuvvwvvw"));
    LiveLogManager.uploadLogRange(userId, startTime, endTime, record);
  }

  public static OkHttpClient getClient() {
    initHttpClient();
    return httpClient;
  }

  /**
   * Pushes the phone number and user ID only when they are non-empty, so existing values are never
   * overwritten with blanks. The callback is registered even when no IUserManager is found.
   */
  public static void syncUserInfo() {
    final IUserManager userManager = ServiceLocator2.getInstance().getService(IUserManager.class);
    if (null != userManager) {
      String phoneNo = userManager.getPhoneNo();
      if (!TextUtils.isEmpty(phoneNo)) {
        LiveLogManager.setExtraInfo(phoneNo);
      }
      String userId = userManager.getUserId();
      if (!TextUtils.isEmpty(userId)) {
        LiveLogManager.setUserId(userId);
      }
    }
    LiveLogManager.setCallback(DefaultHttpClientFactory.INSTANCE);
  }

  public static void initLogUploader() {
    Logger4.i(logTag, NativeCipher.applyKey("1E191C033A1C01123B181038161814101205", "wwuwvuwww"));
    if (LiveLogManager.isServiceReady()) {
      Logger4.w(logTag, NativeCipher.applyKey("2612161714181E3B18123A1811001A10571F1404571710131B571E1B1E03101158", "uwwuuvuww"));
      return;
    }

    long startTime = System.currentTimeMillis();
    // Read before cleanup so the timing bean below carries the user seen at the start.
    String userId = AdapterCore.getUserHandler().getUserId();

    loadLogDirLimits();
    // Runs before initService, so the directory is trimmed before the service starts.
    cleanupOldLogs();

    LiveLogManager.initService();

    configureUploadScenes();

    LiveLogManager.setUploadCallback(DefaultHttpClientFactory.INSTANCE);

    // Each getter looks up its value at the time of the call. User ID and phone number therefore
    // follow later logins instead of a snapshot.
    LiveLogManager.setLogListener(
        new LogDeviceInfoProvider() {
          @Override
          public String getUserId() {
            final IUserManager userManager =
                ServiceLocator2.getInstance().getService(IUserManager.class);
            // Gives an empty string, not null, when no user manager is registered.
            return null != userManager ? userManager.getUserId() : "";
          }

          @Override
          public String getPhoneNo() {
            final IUserManager userManager =
                ServiceLocator2.getInstance().getService(IUserManager.class);
            return null != userManager ? userManager.getPhoneNo() : "";
          }

          @Override
          public String getAppId() {
            // The + "" turns a null app ID into the text "null".
            return AppIdUtils.buildAppId(AppProxy.getInstance().getContext(), true) + "";
          }

          @Override
          public String getOsVersion() {
            return NativeCipher.applyKey("361B1104181F13", "wuuvwvwuw") + Build.VERSION.RELEASE;
          }

          @Override
          public String getBrand() {
            return Build.BRAND;
          }

          @Override
          public String getDeviceModel() {
            return DeviceUtils.getModelTrimmed();
          }

          @Override
          public String getDeviceType() {
            return StorageProviderHelper.getDeviceType();
          }

          @Override
          public String getEnv() {
            return String.valueOf(AdapterCore.getAppEnvHandler().getEnv());
          }

          @Override
          public String getChannel() {
            return AppProxy.getInstance().getChannel();
          }

          @Override
          public String getDeviceId() {
            return StorageProviderHelper.getDeviceId();
          }

          @Override
          public String getHostAppId() {
            return AppProxy.getInstance().getAppId();
          }

          @Override
          public String getExtraInfo() {
            return "";
          }

          @Override
          public String getScreenSize() {
            // Builds width, a separator from NativeCipher.applyKey, and height as one string.
            return DisplayUtils.getSystemScreenWidth()
                + NativeCipher.applyKey("0D", "uvuwvvwuu")
                + DisplayUtils.getSystemScreenHeight();
          }
        });

    // Runs after configureUploadScenes, so the server's scene map reaches setExtraMap after the
    // fixed one.
    applyLogUploadConfig();

    // Measures the whole setup, including the directory cleanup.
    long initTime = System.currentTimeMillis() - startTime;
    LogPostBean postBean = new LogPostBean();
    postBean.scene = NativeCipher.applyKey("3B3A302A3F3830392A3E3B3E2129223F3B30", "wuwuvvvvu");
    postBean.costTime = initTime;
    if (!TextUtils.isEmpty(userId)) {
      postBean.uid = userId;
    }
    logPostBean(postBean);
  }

  /**
   * Alias of getClient. Every client getter returns the same lazily built httpClient, which can be
   * null.
   */
  public static OkHttpClient getDefaultClient() {
    return getClient();
  }

  public static OkHttpClient getSharedClient() {
    return getHttpClient();
  }

  // Orders files by name, descending and case-insensitive.
  public static int compareFileNames(File file1, File file2) {
    // Swapping the arguments reverses the order. Example: "B.log" comes before "a.log", because
    // "b" is greater than "a" once case is ignored.
    return file2.getName().compareToIgnoreCase(file1.getName());
  }
}
