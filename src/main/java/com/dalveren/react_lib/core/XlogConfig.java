/*
 * Holds the settings for the xlog file logger and applies them. Builder-style setters fill the
 * fields, and initXlog opens Xlog with the directory, name prefixes and size and age limits, then
 * installs it as the xlog Log implementation. A size check over the log directory is then posted
 * once to a worker thread after checkInterval. When the total exceeds maxDirSize, it deletes files
 * chosen by LogFileUtils and reports the outcome as an APM event. Callers use the shared instance
 * from getInstance; the log level is static and so shared by every instance.
 */
package com.dalveren.react_lib.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.tencent.mars.xlog.Xlog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 日志文件的配置类，负责日志的输出路径、名字前缀、日志是否可以输出等
 */
public class XlogConfig {
    public static final   String DEFAULT_PREFIX      = "Digital";
    public static final   String LOG_FILE_DELETE_EVENT = "log_file_delete";
    public static final   String KEY_IS_SUCCESS      = "is_success";
    public static final   int    DEFAULT_MAX_FILE_COUNT = 200; // 日志文件的默认最大数值为200个
    public static final   long   DEFAULT_MAX_ALIVE_TIME = 604800; // 日志文件的默认时间是一周
    /**
     * 20 * 1024 * 1024 = 20,971,520 bytes per file; the directory limit below is 524,288,000
     * bytes.
     */
    public static final   long   DEFAULT_MAX_FILE_SIZE = 20 * 1024 * 1024;
    public static final   long   DEFAULT_MAX_DIR_SIZE = 500 * 1024 * 1024;
    public static final   long   DEFAULT_CHECK_INTERVAL = 60000;
    /**
     * Static, so setLogLevel on any instance changes it for all; isLoggable passes levels at or
     * above it.
     */
    public static int       logLevel = Log.VERBOSE;
    public static final String TAG              = "LogConfig";
    public static final String DEFAULT_LOG_DIR    = "/"+"com.dalveren.bke.digitalbank.enterprise" + "/xlog";
    public final HashSet<StringTransformer> listeners = new HashSet<>(); // 日志的监听回调
    public Context context;
    public boolean openLogEnabled; // 是否开启debug日志
    public boolean enabled = true; // 是否允许写日志文件 默认可以写
    public boolean writeFile = true; // 是否允许写入文件 默认可以写
    /**
     * When false, initXlog skips the alive-time and file-size limits and passes false to
     * Xlog.open.
     */
    public boolean appenderEnabled = true;
    /**
     * Only stored here and read back through isConsoleEnabled; initXlog uses consoleLogOpen
     * instead.
     */
    public boolean consoleEnabled = true;
    public boolean consoleLogOpen=true;

    /**
     * Copied from logDir in initXlog, so a later setLogDir leaves it unchanged until initXlog runs
     * again.
     */
    public String activeLogDir = "";
    public String namePrefix = "";
    public String logDir = DEFAULT_LOG_DIR; // 这个变量用来保存日志的路径
    public String filePrefix = DEFAULT_PREFIX; // 这个变量用来保存日志文件的名字前缀，默认日志文件的名字是Digital
    public LogFilter logCallback;

    public int mode;
    public LogFormatter logFormatter; // 日志的格式打印 {@see LogFormatter}
    public long maxAliveTime = DEFAULT_MAX_ALIVE_TIME;
    public long maxFileSize = DEFAULT_MAX_FILE_SIZE;
    public long maxDirSize = DEFAULT_MAX_DIR_SIZE;
    public long checkInterval = DEFAULT_CHECK_INTERVAL;
    public int maxFileCount = DEFAULT_MAX_FILE_COUNT;

    public boolean hasLogCallback() {
        return this.logCallback != null;
    }

    /**
     * Values of 5 * 1000 = 5000 or less are ignored and the old interval stays; 6000 is accepted.
     */
    public void setCheckInterval(long checkInterval) {
        if (checkInterval > 5 * 1000) {
            this.checkInterval = checkInterval;
        }
    }

    /**
     * 清除日志文件夹的方法
     */
    public void trimLogDir() {
        // exists() is checked now, before the task is posted, so a directory created later is not
        // trimmed by this call.
        final File logDirFile = new File(logDir);

        if (logDirFile.exists()) {
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    // check dir size and trim files
                    ArrayList<FileEntry> sortedFiles = new ArrayList<>();
                    long totalSize = collectFileSizes(logDirFile, sortedFiles);
                    AdapterCore.getLogHandler().d(TAG, "totalSize:" + totalSize);
                    // Nothing is deleted while the total is at or below maxDirSize. With the
                    // default limit, a 524,288,000-byte directory is left alone, but one byte more
                    // triggers a trim.
                    if (totalSize > maxDirSize) {
                        List<File> filesShouldDelete = LogFileUtils.selectFilesToTrim(sortedFiles);
                        Bundle bundle = new Bundle();
                        if (LogFileUtils.deleteFiles(filesShouldDelete)) {
                            bundle.putBoolean(KEY_IS_SUCCESS, true);
                            AdapterCore.getLogHandler().d(TAG,"delete ok");
                        } else {
                            bundle.putBoolean(KEY_IS_SUCCESS, false);
                            AdapterCore.getLogHandler().w(TAG,"delete failed");
                        }
                        // The event is logged after both outcomes, with is_success telling them
                        // apart.
                        AdapterCore.getApmHandler().logEvent(LOG_FILE_DELETE_EVENT, bundle);
                    }
                }
            };
            // Posted once, with checkInterval as the delay. Nothing here reposts it, so each trim
            // needs another trimLogDir call.
            ThreadUtils2.postWorkerDelayed(task, checkInterval);
        }
    }

    /**
     * 统计日志文件夹的大小
     */
    public long collectFileSizes(File path, List<FileEntry> sortedFiles) {
        // Recurses into directories and adds each regular file's length. Each file also gets a
        // FileEntry with its last-modified time, appended in listing order; no sorting is done
        // here. A null path, or a directory whose listFiles returns null, adds 0. Example: a
        // folder with files of 3 and 5 bytes and a subfolder holding a 4-byte file returns 12 and
        // adds three entries.
        long totalSize = 0;
        if (null != path)
            if (path.isDirectory()) {
                AdapterCore.getLogHandler().d(TAG, "is Directory");
                File[] files = path.listFiles();
                if (null != files)
                    for (File file : files)
                        totalSize += collectFileSizes(file, sortedFiles);
            } else {
                AdapterCore.getLogHandler().d(TAG, "file is not Directory");
                totalSize += path.length();
                FileEntry entry = new FileEntry(path, path.lastModified());
                sortedFiles.add(entry);
            }
        return totalSize;
    }

    /**
     *是否开启 debug'日志
     */
    @SuppressLint("LogConditional")
    public XlogConfig setOpenLogLevel(int level) {
        Log.v("MAIN","setOpenLogLevel:"+level);
        // Only level 0 turns debug output on; any other value, such as 1 or -1, turns it off.
        if (level== 0){
            this.openLogEnabled = true;
        }else {
            this.openLogEnabled = false;
        }
        return this;
    }

    public void flushLogs(boolean flush) {
        com.tencent.mars.xlog.Log.appenderFlushSync(flush);
    }

    public void setLogLevel(int level) {
        AdapterCore.getLogHandler().v(TAG, "set log level:" + level);
        // Negative levels are ignored and the previous static level is kept.
        if (level >= 0) {
            XlogConfig.logLevel = level;
        }
    }

    /**
     * Returns the instance built when SingletonHolder is initialized, which the JVM does on first
     * use, so every call gets the same object.
     */
    public static XlogConfig getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static class SingletonHolder {
        @SuppressLint("StaticFieldLeak")
        public static final XlogConfig INSTANCE = new XlogConfig();
    }

    public XlogConfig() {
    }

    public String getActiveLogDir() {
        return activeLogDir;
    }

    /**
     * Higher levels pass: with logLevel at Log.WARN, isLoggable(Log.ERROR) is true and
     * isLoggable(Log.DEBUG) is false.
     */
    public boolean isLoggable(int level) {
        return logLevel <= level;
    }

    /**
     *  xlog日志log文件路径
     */
    public String getLogDir() {
        return logDir;
    }

    /**
     *  xlog 日志前缀
     */
    public String getFilePrefix() {
        return filePrefix;
    }

    public int getMaxFileCount() {
        return maxFileCount;
    }

    public long getMaxDirSize() {
        return maxDirSize;
    }

    public boolean isOpenLogEnabled() {
        return openLogEnabled;
    }


    public HashSet<StringTransformer> getListeners() {
        return listeners;
    }

    public LogFilter getLogCallback() {
        return logCallback;
    }

    public XlogConfig setLogFormatter(LogFormatter formatter) {
        // A null formatter leaves the current one in place.
        if (formatter != null) {
            logFormatter = formatter;
        }
        return this;
    }

    public synchronized void initXlog() throws Throwable {
        // When disabled, Xlog is not opened, but trimLogDir below still runs.
        if (isEnabled()) {
            // activeLogDir is updated before the context check, so it changes even if the
            // exception below is thrown.
            activeLogDir = getLogDir();
            if (context == null) {
                throw new Exception("mContext need must be not null");
            }
            String cachePath = context.getFilesDir() + "/xlog";
            String tmpNamePrefix = getNamePrefix();
            // The file name prefix is filePrefix followed by the suffix from FileSuffixHelper;
            // setFilePrefix ends filePrefix with an underscore.
            String versionLogFileNamePreix = getFilePrefix() + FileSuffixHelper.createSuffix();
            Xlog xlog = new Xlog();
            if (appenderEnabled) {
                xlog.setMaxAliveTime(0, maxAliveTime);
                xlog.setMaxFileSize(0, maxFileSize);
            }
            Log.d("LogConfig","initXlog open console log:"+consoleLogOpen);
            Xlog.open(appenderEnabled, 0, 0, cachePath, activeLogDir, versionLogFileNamePreix, tmpNamePrefix);
            xlog.setConsoleLogOpen(0,consoleLogOpen);
            // This Xlog is installed only after its limits and console flag are set. It then
            // becomes the implementation used by the xlog Log calls, such as flushLogs and
            // closeAppender.
            com.tencent.mars.xlog.Log.setLogImp(xlog);
        }
        // trim all logs
        trimLogDir();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean hasListeners() {
        return listeners.size() > 0;
    }

    public boolean isFileOutputEnabled() {
        return writeFile;
    }

    public String getNamePrefix() {
        return namePrefix;
    }

    /**
     *设置日志文件存放路径
     */
    public XlogConfig setLogDir(String logDir) {
        this.logDir = logDir;
        return this;
    }

    public void setMaxDirSize(long maxDirSize) {
        // Accepted only when larger than the current maxFileSize, so set the file size first. With
        // the default 20,971,520-byte file size, a 10,485,760-byte directory limit is ignored.
        if (maxDirSize > this.maxFileSize) {
            this.maxDirSize = maxDirSize;
        }
    }

    public XlogConfig setMaxFileCount(int maxFileCount) {
        this.maxFileCount = maxFileCount;
        return this;
    }

    public XlogConfig setMaxAliveTime(long maxAliveTime) {
        this.maxAliveTime = maxAliveTime;
        return this;
    }

    public void setConsoleEnabled(boolean consoleEnabled) {
        this.consoleEnabled = consoleEnabled;
    }

    public XlogConfig setConsoleLogOpen(boolean consoleLogOpen) {
        this.consoleLogOpen = consoleLogOpen;
        return this;
    }

    public XlogConfig setLogCallback(LogFilter callback) {
        this.logCallback = callback;
        return this;
    }

    /**
     *是否允许写入文件
     */
    public XlogConfig setFileOutputEnabled(boolean isEnable) {
        this.writeFile = isEnable;
        return this;
    }

    public XlogConfig addListener(StringTransformer listener) {
        // Null is ignored, and the HashSet keeps a listener that is already present only once.
        if (listener != null) {
            listeners.add(listener);
        }
        return this;
    }

    public XlogConfig setAppenderEnabled(boolean appenderEnabled) {
        this.appenderEnabled = appenderEnabled;
        return this;
    }

    public XlogConfig setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public LogFormatter getLogFormatter() {
        return logFormatter;
    }

    /**
     * 设置是否初始化日志输出
     */
    public XlogConfig setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public XlogConfig setMaxFileSize(long maxFileSize) {
        this.maxFileSize = maxFileSize;
        return this;
    }

    public boolean isConsoleEnabled() {
        return consoleEnabled;
    }
    public boolean isConsoleLogOpen() {
        return consoleLogOpen;
    }

    public int getMode() {
        return mode;
    }

    public XlogConfig setContext(@NonNull Context context) {
        this.context = context;
        return this;
    }

    /**
     *这里可以设置日志文件名称前缀
     */
    public XlogConfig setNamePrefix(String namePrefix) {
        this.namePrefix = namePrefix;
        return this;
    }

    public XlogConfig setFilePrefix(String filePrefix) {
        // Appends an underscore, so "App" becomes "App_"; the default "Digital" is set directly
        // and carries none.
        this.filePrefix = filePrefix + "_";
        return this;
    }

    /**
     * 关掉日志流
     */
    public void closeAppender() {
        com.tencent.mars.xlog.Log.appenderClose();
    }
}
