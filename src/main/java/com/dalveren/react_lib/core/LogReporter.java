package com.dalveren.react_lib.core;

import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import com.dalveren.bke.lib.net.truetime.TrueTimeControl;

import okio.BufferedSink;

/**
 * Buffers log lines, batches them, then gzips and XXTEA-encrypts each batch into a queued packet
 * that is posted one at a time. The public entry points hand their work to LogThread.onLog rather
 * than touching the buffers directly.
 */
public class LogReporter {
  public static final String TAG = "LogProcessor";
  /**
   * Shared across instances and written into each line, then incremented by formatLogLine.
   */
  public static int logSeqUtil;

  public boolean enabled = false;

  public String reportUrl = "";

  public long currentBatchSize = 0;
  public String appKey = "";
  /**
   * 1024 * 1024 = 1,048,576 bytes per batch before it is cut.
   */
  public long logSizeLimit = 1024 * 1024;
  public int logQuantityLimit = 1000;
  /**
   * 30 * 1000 = 30,000 ms.
   */
  public long reportInterval = 30 * 1000;
  public int retryCount = 0;
  public String sessionId = "";
  public int sessionIndex = 0;
  public String uid = "";
  /**
   * A response with exactly this status code switches reporting off instead of counting as a
   * retry.
   */
  public int preferredCode = 10001;

  /**
   * Used only to wrap appKey for the apms-key header.
   */
  public String pubKey =
      "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAm0B/dxASJbEXiaZH3+YR\n"
          + "XZ2S7mXt0xz595qA2HwOdXyKBWcNGndZu5CIZl8P2UBZcHAEtyAdmGtu2Gz1Xtzs\n"
          + "9kTR213uYYBiaDELC5q0HuRKPIMrLAHVoZQZiEwI+itz8gZtt0b3otIKCuE+sTA/\n"
          + "pk5mzTHnD95nFioxcQyxI3toZzcxO9RNCO9Ol9K3ArIdWleE82nMdKAbw4uE4NEj\n"
          + "o6cIXwidQJq02NCcNwK8AtLGFr97AlCkA565WIQ+uu6M/83m7TeQZbJ0413teBJ2\n"
          + "2EmyGa4VmmLBb+kWXr+zwyr6KYeOjUH1tIW6a/kBKg08kdABYfwQ3iqflcRsQ0FI\n"
          + "jQIDAQAB";
  public String pubKeyAlgorithm = "RSA";
  public String pubKeyCipherTransformation = "RSA/ECB/PKCS1Padding";

  // Request headers
  public String apmsTimestamp = "apms-timestamp";
  public String apmsUid = "apms-user-id";
  public String apmsKey = "apms-key";
  public String apmsSign = "apms-sign";
  public String apmsSessionId = "apms-session";
  public String apmsSessionIndex = "apms-session-index";

  // data buffer
  public final List<String> logCache = new ArrayList<>();
  public final List<ReportLog> reportLogList = new ArrayList<>();
  public final List<String> batchCache = new ArrayList<>();
  public final Map<String, String> paramMap = new HashMap<>();
  public Map<String, String> headerMap = new HashMap<>();

  public LogReporter() {}

  /** get the single instance */
  public static LogReporter getInstance() {
    return SingletonHolder.getInstance();
  }

  public static class SingletonHolder {
    public static final LogReporter INSTANCE = new LogReporter();

    public static LogReporter getInstance() {
      return INSTANCE;
    }
  }

  /**
   * add parameters
   *
   * @param newParams parameter key and value map
   */
  public void putParameters(final Map<String, String> newParams) {
    LogThread.onLog(
        new Runnable() {
          @Override
          public void run() {
            addParameters(newParams);
          }
        });
  }

  public void putExtraHeaders(final Map<String, String> headers) {
    LogThread.onLog(
        new Runnable() {
          @Override
          public void run() {
            addExtraHeaders(headers);
          }
        });
  }

  /**
   * store log config
   *
   * @param interval log report interval
   * @param logSize max batch size
   * @param logQuantity max batch quantity
   * @param userId user id
   */
  public void configure(
      final long interval, final long logSize, final int logQuantity, final String userId) {
    LogThread.onLog(
        new Runnable() {
          @Override
          public void run() {
            applyConfig(interval, logSize, logQuantity, userId);
          }
        });
  }

  public void log(final String tag, final String msg, final String logLevel) {
    LogThread.onLog(
        new Runnable() {
          @Override
          public void run() {
            appendLog(tag, msg, logLevel);
          }
        });
  }

  /** triggered when APM request failure,and will send the last request */
  public void requestRetry() {
    LogThread.onLog(
        new Runnable() {
          @Override
          public void run() {
            retryReport();
          }
        });
  }

  public void updateReportUrl(final String url) {
    LogThread.onLog(
        new Runnable() {
          @Override
          public void run() {
            setReportUrl(url);
          }
        });
  }

  public void flush() {
    LogThread.onLog(
        new Runnable() {
          @Override
          public void run() {
            flushLogs();
          }
        });
  }

  public void disable() {
    LogThread.onLog(
        new Runnable() {
          @Override
          public void run() {
            shutdownReporting();
          }
        });
  }

  private void shutdownReporting() {
    enabled = false;
    LogTimerThread.getInstance().stopTimer();
    ReportLogTimer.getInstance().stopTimer();
  }

  private void applyConfig(final long interval, long logSize, int logQuantity, String userId) {
    // Limits can only be raised: passing 10,000 ms keeps 30,000, and a smaller size or quantity is
    // ignored in the same way.
    reportInterval = interval > reportInterval ? interval : reportInterval;
    logSizeLimit = logSize > logSizeLimit ? logSize : logSizeLimit;
    logQuantityLimit = logQuantity > logQuantityLimit ? logQuantity : logQuantityLimit;
    // Logs are accepted only from here on; appendLog drops anything earlier.
    enabled = true;
    uid = userId;
    LogTimerThread.getInstance().setInterval(reportInterval);
    LogTimerThread.getInstance().ensureStarted();
    ReportLogTimer.getInstance().ensureStarted();
  }

  private void retryReport() {
    // The head packet is resent while fewer than three failures have been counted. At three it is
    // dropped and the count resets.
    if (retryCount < 3 && reportLogList.size() > 0) {
      sendPackets();
    } else {
      retryCount = 0;
      removeFirstPacket();
    }
  }

  private void setReportUrl(String url) {
    // An invalid URL keeps the previous one. While reportUrl is empty, sendPackets sends nothing.
    if (isValidUrl(url)) {
      reportUrl = url;
    }
  }

  private void addParameters(Map<String, String> paramsMap) {
    if (paramsMap != null && !paramsMap.isEmpty()) {
      for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
        String key = entry.getKey();
        String value = entry.getValue();
        paramMap.put(key, value);
        AdapterCore.getLogHandler().d("LogProcessor", "Parameter: " + key + "=" + value);
      }
    } else {
      AdapterCore.getLogHandler().d("LogProcessor", "Parameter map is empty or null");
    }
  }

  private void addExtraHeaders(Map<String, String> headers) {
    // headerMap is not final, so it can be null here.
    if (headerMap == null) {
      headerMap = new HashMap<>();
    }
    if (headers != null) {
      headerMap.putAll(headers);
    }
  }

  private void appendLog(String tag, String msg, String logLevel) {
    // When disabled, lines are discarded rather than kept for later.
    if (!enabled) {
      return;
    }
    String logStr = formatLogLine(logSeqUtil, tag, "", "", msg, logLevel);
    logCache.add(logStr);
    int batchSize = logCache.size();
    // isBatchFull runs first, so the byte count grows for every line. Lines move only when no
    // batch is pending; otherwise they wait in logCache.
    if ((isBatchFull(logStr) || batchSize >= logQuantityLimit) && batchCache.isEmpty()) {
      moveLogsToBatch(batchSize);
    }
    flushBatch();
  }

  private void flushLogs() {
    if (batchCache.isEmpty()) {
      moveLogsToBatch(logCache.size());
    }
    flushBatch();
  }

  public boolean isBatchFull(String logStr) {
    // Counts bytes in the platform default charset. The total resets only in moveLogsToBatch.
    byte[] logBytes = logStr.getBytes();
    currentBatchSize += logBytes.length;
    return currentBatchSize >= logSizeLimit;
  }

  public void moveLogsToBatch(int batchSize) {
    if (batchCache.isEmpty()) {
      // A batchSize larger than logCache is ignored, leaving both lists unchanged.
      if (logCache != null && batchSize <= logCache.size()) {
        // add logs to reportList
        batchCache.addAll(logCache.subList(0, batchSize));
        // Clearing the sublist removes the moved lines from logCache, so no line is sent twice.
        logCache.subList(0, batchSize).clear();
        currentBatchSize = 0;
      }
    }
  }

  public void enqueuePacket(byte[] content) {
    // Empty content is not queued and does not consume a session index. The first packet gets
    // index 0.
    if (reportLogList != null && content.length > 0) {
      reportLogList.add(new ReportLog(content, sessionIndex++));
    }
  }

  /**
   * Returns "" on any failure, which then goes out as the apms-key header value.
   */
  public String rsaEncrypt(String content) {
    byte[] publicKeyBytes = Base64.decode(pubKey, Base64.NO_WRAP);
    byte[] dataBytes = content.getBytes(StandardCharsets.UTF_8);
    try {
      X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKeyBytes);
      PublicKey publicKey = KeyFactory.getInstance(pubKeyAlgorithm).generatePublic(keySpec);
      Cipher cipher = Cipher.getInstance(pubKeyCipherTransformation);
      cipher.init(Cipher.ENCRYPT_MODE, publicKey);
      byte[] encryptedData = cipher.doFinal(dataBytes);
      return Base64.encodeToString(encryptedData, Base64.NO_WRAP);
    } catch (Exception e) {
      AdapterCore.getLogHandler().d("LogProcessor", "rSAEncryptXXTEA error: " + e.toString());
      return "";
    }
  }

  public byte[] buildCompressedBatch() {
    byte[] encryptedLogs = new byte[0];
    try {
      StringBuilder batchedLogs = new StringBuilder();
      if (batchCache.isEmpty()) {
        return encryptedLogs;
      }

      // Every line, including the last, ends with "\n".
      for (int i = 0; i < batchCache.size(); i++) {
        batchedLogs.append(batchCache.get(i));
        batchedLogs.append("\n");
      }

      // 压缩
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      GZIPOutputStream gzip = new GZIPOutputStream(out);
      // gzip内容
      gzip.write(batchedLogs.toString().getBytes());
      // The stream must be closed before toByteArray so the gzip trailer is written. Compression
      // comes before encryption because encrypted bytes do not shrink.
      gzip.close();

      // 用appKey加密batchedLogs
      encryptedLogs = XxteaCipher.encryptBytes(out.toByteArray(), generateAppKey().getBytes());
    } catch (Exception e) {
      AdapterCore.getLogHandler().d("LogProcessor", "combineLogs Exception error:" + e.toString());
      // An empty result is not queued by enqueuePacket, and flushBatch still clears the batch, so
      // those lines are not sent.
      encryptedLogs = new byte[0];
    }
    return encryptedLogs;
  }

  public void removeFirstPacket() {
    if (reportLogList != null && reportLogList.size() >= 1) {
      reportLogList.remove(0);
    }
  }

  public String formatLogLine(
      int seqUtil, String tag, String fileName, String line, String msg, String logLevel) {
    StringBuilder builder = new StringBuilder();
    // If the parameter block is empty it is written as "[|]||". Parameters a=1 and b=2 give
    // "[a|1]|[b|2]|", and a single parameter a=1 gives "[a|1]||".
    Long currentTimeMs = TrueTimeControl.INSTANCE.currentTimeMillis();
    builder.append(formatTimestamp(new Date(currentTimeMs))).append(" ");
    // <time> [seq][pid,thread][level][tag][file,line][u|uid][t|traceId]<params>msg
    builder.append("[").append(seqUtil).append("]");
    builder.append("[");
    builder.append(android.os.Process.myPid());
    builder.append(",");
    boolean isMainThread =
        Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId();
    // Lines logged on the main thread show "main"; other threads show their numeric id.
    builder.append(isMainThread ? "main" : Thread.currentThread().getId());
    builder.append("]");
    builder.append("[").append(logLevel).append("]");
    builder.append("[").append(tag).append("]");
    builder.append("[").append(fileName).append(",").append(line).append("]");
    builder.append("[u|").append(uid).append("]");
    builder.append("[t|").append(AdapterCore.getTraceIdHandler().getTraceId()).append("]");
    if (!paramMap.isEmpty()) {
      int index = 0;
      for (Map.Entry<String, String> entry : paramMap.entrySet()) {
        String key = entry.getKey();
        String value = entry.getValue();
        builder.append("[").append(key).append("|").append(value).append("]");

        if (index == 0) {
          builder.append("|");
        }
        index++;
      }
      builder.append("|");
    } else {
      builder.append("[|]||");
    }

    builder.append(msg);
    // Incremented regardless of the seqUtil passed in.
    logSeqUtil++;
    return builder.toString();
  }

  public String getOrCreateSessionId() {
    String res;
    // Six characters from a 62-symbol alphabet, made once and reused for every request while
    // sessionId stays set.
    if (TextUtils.isEmpty(sessionId)) {
      AdapterCore.getLogHandler().d("LogProcessor", "need to generateSession");
      String str = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
      StringBuilder stringBuilder = new StringBuilder();
      Random random = new Random();
      for (int i = 0; i < 6; i++) {
        // 0~61之间的随机数，包含0也包含61
        int number = random.nextInt(62);
        // 随机出来的number对应的字符，append进去
        stringBuilder.append(str.charAt(number));
      }
      res = stringBuilder.toString();
      sessionId = res;
    } else {
      res = sessionId;
    }
    return res;
  }

  public void sendPackets() {
    // Only the head packet is sent per call; it is removed only on a successful response.
    if (reportLogList.size() > 0) {
      if (TextUtils.isEmpty(reportUrl)) {
        AdapterCore.getLogHandler().e("LogProcessor", "report url is " + reportUrl);
        return;
      } else {
        AdapterCore.getLogHandler().d("LogProcessor", "reportLogList Size: " + reportLogList.size());
      }
      RequestBody requestBody =
          new RequestBody() {
            @Override
            public @Nullable MediaType contentType() {
              return MediaType.parse("application/octet-stream");
            }

            @Override
            public void writeTo(@NonNull BufferedSink bufferedSink) throws IOException {
              // The body is read from the queue head when OkHttp writes the request, not when the
              // request is built.
              byte[] bs =
                  reportLogList.size() > 0 && reportLogList.get(0) != null
                      ? reportLogList.get(0).getReportLog()
                      : new byte[0];
              bufferedSink.write(bs);
            }
          };
      long currenTimeMillis = TrueTimeControl.INSTANCE.currentTimeMillis();
      Request.Builder builder =
          new Request.Builder()
              .url(reportUrl)
              .post(requestBody)
              .header(this.apmsTimestamp, String.valueOf(currenTimeMillis))
              .header(this.apmsUid, uid)
              .header(this.apmsKey, rsaEncrypt(generateAppKey()))
              .header(this.apmsSign, buildSign(currenTimeMillis))
              .header(this.apmsSessionId, getOrCreateSessionId())
              .header(
                  this.apmsSessionIndex,
                  reportLogList.size() > 0 && reportLogList.get(0) != null
                      ? String.valueOf(reportLogList.get(0).getIndex())
                      : "0");
      // These go after the built-in headers, and Request.Builder.header replaces values, so an
      // extra header with the same name overrides a built-in one.
      if (headerMap != null && !headerMap.isEmpty()) {
        for (Map.Entry<String, String> entry : headerMap.entrySet()) {
          String key = entry.getKey();
          String value = entry.getValue();
          if (key != null && value != null) {
            builder.header(key, value);
          }
        }
      }
      Request request = builder.build();
      HttpManager.getInstance()
          .resolveSecondaryClient()
          .newCall(request)
          .enqueue(
              new Callback() {
                @Override
                public void onFailure(@NonNull Call call, IOException e) {
                  AdapterCore.getLogHandler().e("LogProcessor", "report onFailure: " + e.toString());
                  // Nothing is resent here; a resend happens only through requestRetry.
                  retryCount++;
                }

                @Override
                public void onResponse(@NonNull Call call, Response response) throws IOException {
                  if (response.isSuccessful()) {
                    retryCount = 0;
                    removeFirstPacket();
                  } else if (response.code() == preferredCode) {
                    // This stops both timers and blocks further logging until configure runs
                    // again.
                    disable();
                  } else {
                    retryCount++;
                  }
                }
              });
    }
  }

  public final void flushBatch() {
    if (batchCache.size() > 0) {
      byte[] logBuffer = buildCompressedBatch();
      enqueuePacket(logBuffer);
      // The batch is cleared even when no packet was produced.
      batchCache.clear();
    }
  }

  /**
   * 签名包含：
   * 1、appKey
   * 2、用户id
   * 3、签名时间戳
   * 4、SessionId
   * 5、本次要上传的reportLogList集合里第一个元素的index值
   */
  public String buildSign(long time) {
    // Hashes appKey, uid, time, sessionId and the head index in that order. Changing the order or
    // any part changes the sign. It returns "" if hashing fails.
    String sign = "";
    StringBuilder strBuilder = new StringBuilder();
    strBuilder.append(generateAppKey());
    strBuilder.append(uid);
    strBuilder.append(time);
    strBuilder.append(getOrCreateSessionId());
    if (reportLogList.size() > 0 && reportLogList.get(0) != null) {
      strBuilder.append(reportLogList.get(0).getIndex());
    } else {
      strBuilder.append(0);
    }
    try {
      MessageDigest digest = MessageDigest.getInstance("SHA-256");
      byte[] hash = digest.digest(strBuilder.toString().getBytes(StandardCharsets.UTF_8));
      // A 32-byte SHA-256 digest Base64-encodes to 44 characters.
      sign = Base64.encodeToString(hash, Base64.NO_WRAP);
      AdapterCore.getLogHandler().d("LogProcessor", "sign after:" + sign);
    } catch (Exception e) {
      AdapterCore.getLogHandler().w("LogProcessor", "generateSign has exception:" + e);
    }
    return sign;
  }

  // 生成随机16进制字符串
  public String generateAppKey() {
    String res;
    // 16 SecureRandom bytes, hex-formatted once and reused both as the XXTEA key and as the
    // RSA-wrapped header value.
    if (TextUtils.isEmpty(appKey)) {
      byte[] bs = new byte[16];
      new SecureRandom().nextBytes(bs);
      StringBuilder builder = new StringBuilder();
      for (int j = 0; j < bs.length; j++) {
        builder.append(StringFormatter.format("%02x", bs[j]));
      }
      res = builder.toString();
      appKey = res;
    } else {
      res = appKey;
    }
    return res;
  }

  /** check if url is valid */
  public boolean isValidUrl(String url) {
    try {
      // Checks syntax and a known protocol only; no connection is made.
      new URL(url);
      return true;
    } catch (MalformedURLException e) {
      AdapterCore.getLogHandler().e("LogProcessor", e.toString());
    }
    return false;
  }

  public String formatTimestamp(Date date) {
    String timestamp;
    // The "X" offset pattern is used only from API 24; older versions build the offset by hand.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      SimpleDateFormat dateFormat =
          new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSSSSXXX", Locale.getDefault());
      timestamp = dateFormat.format(date);

    } else {
      SimpleDateFormat dateFormat =
          new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
      TimeZone timeZone = TimeZone.getDefault();
      int offsetMillis = timeZone.getRawOffset();
      if (timeZone.inDaylightTime(date)) {
        offsetMillis += timeZone.getDSTSavings();
      }
      // For +5:30, 19,800,000 ms gives hours 5 and minutes 30, which formats as "+05:30".
      int offsetHours = offsetMillis / (60 * 60 * 1000);
      int offsetMinutes = Math.abs((offsetMillis / (60 * 1000)) % 60);
      String offset =
          StringFormatter.formatLocale(
              Locale.getDefault(), "%+03d:%02d", offsetHours, offsetMinutes);
      // This branch has no fraction of a second, so line format differs by API level.
      timestamp = dateFormat.format(date) + offset;
    }

    return timestamp;
  }
}
