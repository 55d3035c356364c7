/*
 * Runs the logcat binary once per requested buffer and gathers the dumped output into one text
 * report, each section headed by the command it ran. getAllLogs reads up to four buffers with set
 * minimum priorities, crash and main at D, system at W and events at I, while each single-buffer
 * getter uses D. On Android N and later, filtering by process uses logcat's --pid option and
 * happens only when filterPid is true; on older releases lines are kept only if they contain the
 * process id padded with spaces, whatever filterPid says.
 */
package com.dalveren.react_lib.core;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取Logcat日志的工具类
 * 
 * 核心功能：
 * 1. 提供多种logcat日志缓冲区的读取能力
 * 2. 支持按进程ID过滤
 * 
 * 支持的日志类型：
 * - crash: 崩溃日志缓冲区
 * - main: 主要应用日志缓冲区
 * - system: 系统日志缓冲区
 * - events: 事件日志缓冲区
 * 
 * Android N+使用logcat的--pid过滤，其他版本手动按字符串过滤
 */
public class LogcatUtils {


  private static final String TAG = "LogcatUtils";

  public static String getAllLogs(
          boolean filterPid,
          int crashLogLimit,
          int mainLogLimit,
          int systemLogLimit,
          int eventsLogLimit
  ) {
    int pid = android.os.Process.myPid();
    StringBuilder sb = new StringBuilder();
    sb.append("logcat:\n");
    // A limit of zero or below skips the buffer entirely, header included.
    if (crashLogLimit > 0) appendLogcat(filterPid, pid, sb, "crash", crashLogLimit, 'D');
    if (mainLogLimit > 0) appendLogcat(filterPid, pid, sb, "main", mainLogLimit, 'D');
    if (systemLogLimit > 0) appendLogcat(filterPid, pid, sb, "system", systemLogLimit, 'W');
    if (eventsLogLimit > 0) appendLogcat(filterPid, pid, sb, "events", eventsLogLimit, 'I');
    sb.append("\n");
    return sb.toString();
  }

  public static String getMainLog(boolean filterPid, int limit) {
    int pid = android.os.Process.myPid();
    StringBuilder sb = new StringBuilder();
    sb.append("logcat:\n");
    //main
    if (limit > 0) appendLogcat(filterPid, pid, sb, "main", limit, 'D');
    sb.append("\n");
    return sb.toString();
  }

  public static String getCrashLog(boolean filterPid, int limit) {
    int pid = android.os.Process.myPid();
    StringBuilder sb = new StringBuilder();
    sb.append("logcat:\n");
    //crash
    if (limit > 0) appendLogcat(filterPid, pid, sb, "crash", limit, 'D');
    sb.append("\n");
    return sb.toString();
  }

  public static String getSystemLog(boolean filterPid, int limit) {
    int pid = android.os.Process.myPid();
    StringBuilder sb = new StringBuilder();
    sb.append("logcat:\n");
    //system
    if (limit > 0) appendLogcat(filterPid, pid, sb, "system", limit, 'D');
    sb.append("\n");
    return sb.toString();
  }

  public static String getEventsLog(boolean filterPid, int limit) {
    int pid = android.os.Process.myPid();
    StringBuilder sb = new StringBuilder();
    sb.append("logcat:\n");
    //events
    if (limit > 0) appendLogcat(filterPid, pid, sb, "events", limit, 'D');
    sb.append("\n");
    return sb.toString();
  }

  private static void appendLogcat(boolean filterPid, int pid, StringBuilder sb,
                                   String logger, int limit, char level)
  {
    int filter = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ? 1 : 0;
    String mPid = Integer.toString(pid);
    String pidString = " " + mPid + " ";
    final List<String> cmd = new ArrayList<String>();
    cmd.add("/system/bin/logcat");
    cmd.add("-b");
    cmd.add(logger);
    cmd.add("-d");
    cmd.add("-v");
    cmd.add("threadtime");
    cmd.add("-t");
    // Before N more lines are requested than the limit because the pid match drops some later; a
    // limit of 10 asks for 12, and fewer than 10 lines of this process may still remain.
    cmd.add(Integer.toString(filter == 0 ? (int) (limit * 1.2) : limit));
    if (filter != 0 && filterPid) {
      cmd.add("--pid");
      cmd.add(mPid);
    }
    // The filterspec *:level sets one minimum priority for every tag, so 'W' keeps warnings,
    // errors and fatal lines.
    cmd.add("*:" + level);
    Object[] args = cmd.toArray();
    // The header is written before the process starts; if starting fails it stays without the
    // command suffix or newline, and the next section's header follows on the same line.
    sb.append("--------- tail end of log ").append(logger);
    BufferedReader bufferedReader = null;
    try {
      Process process = new ProcessBuilder()
              .command(cmd)
              .start();
      bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
      sb.append(" (").append(TextUtils.join(" ", args)).append(")\n");
      String line;
      while ((line = bufferedReader.readLine()) != null) {
        // With --pid the output is already filtered or deliberately unfiltered, so every line is
        // kept; before N the space padding stops pid 1234 from matching a line containing 12345.
        if (filter != 0 || line.contains(pidString)) {
          sb.append(line).append("\n");
        }
      }
    } catch (Exception e) {
      // Failures are logged and swallowed; the caller still gets the report, just without this
      // buffer's lines.
      AdapterCore.getLogHandler().e(TAG, "LogcatUtils run logcat command failed", e);
    } finally {
      if (bufferedReader != null) {
        try {
          bufferedReader.close();
        } catch (IOException e) {
          AdapterCore.getLogHandler().e(TAG, "BufferedReader close failed", e);
        }
      }
    }
  }
}
