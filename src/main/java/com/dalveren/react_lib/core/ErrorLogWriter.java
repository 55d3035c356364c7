/*
 * Writes each reported Throwable to its own text file in a log directory, keeping the directory's
 * total size near a cap. Builder supplies the prefix and cap, which default to null and 10240. The
 * constructor fixes the directory as "sz" plus the prefix, under external app storage or, failing
 * that, internal storage. writeLog assembles a header, the stack traces, optional key=value info
 * and an end marker. It then trims existing files so the new text fits, and writes it to a file
 * named prefix, timestamp and millisecond count.
 */
package com.dalveren.react_lib.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ErrorLogWriter {

    public static final String TAG = "ErrorWriter";

    public final String prefix;
    public final String logDir;
    public final long maxSize;

    /**
     * The pattern uses only digits and hyphens, so the timestamp is safe inside a file name.
     */
    @SuppressLint("SimpleDateFormat")
    public DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    private ErrorLogWriter(Context context, String prefix, long maxSize) {
        this.prefix = prefix;
        this.maxSize = maxSize;
        // The directory is fixed at construction; the prefix cannot change afterwards, because the
        // field is final.
        this.logDir = buildLogDir(context);
    }

    public final String buildLogDir(Context context) {
        // A null prefix from Builder yields a directory named "sznull", since string concatenation
        // turns null into "null".
        return getLogPath(context, "sz" + this.prefix);
    }

    public String getLogDir() {
        return logDir;
    }

    public void writeLog(Throwable throwable, HashMap<String, String> extraInfo) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("------------------ ")
                .append(this.prefix)
                .append(" ----------------------")
                .append("\r\n");
        stringBuilder.append(stackTraceOf(throwable));
        stringBuilder.append("\r\n");
        if (extraInfo != null && !extraInfo.isEmpty()) {
            stringBuilder
                    .append("-------------------info-----------------------")
                    .append("\r\n");
            for (Map.Entry<String, String> entry : extraInfo.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                stringBuilder.append(key).append("=").append(value).append("\r\n");
            }
        }
        stringBuilder.append("-------------------end-----------------------").append("\r\n");

        // The millisecond count separates files written within the same second. Two calls in the
        // same millisecond append to one file.
        final long currentTimeMillis = System.currentTimeMillis();
        String time = dateFormat.format(new Date());
        String logFileName = this.prefix + "-" + time + "-" + currentTimeMillis + ".log";
        // Trimming runs before the write, so the new file is not counted or deleted.
        trimOldFiles(this.logDir, stringBuilder.toString(), maxSize);
        appendToFile(this.logDir + File.separatorChar + logFileName, stringBuilder.toString());
    }

    public final void appendToFile(String path, String content) {
        File file = new File(path);
        // Parent directories are created so that the very first write succeeds.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        try {
            file.createNewFile();
            // The file opens in append mode, and newLine adds a line separator after each block.
            try (FileWriter fileWriter = new FileWriter(file, true);
                 BufferedWriter bufferedWriter = new BufferedWriter(fileWriter)) {
                bufferedWriter.write(content);
                bufferedWriter.newLine();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Deletes files in the log directory until the new content fits within maxSize.
    public final void trimOldFiles(String path, String content, long maxSize) {
        // Files go in listFiles order until the total fits or every file is removed. For example,
        // with maxSize 10240, files of 6000 and 5000 bytes and 500 characters of content, 11500
        // exceeds the cap. The first file is deleted, leaving 5500, and the loop stops. Content
        // larger than maxSize is still written after all files are deleted.
        if (TextUtils.isEmpty(path)) return;

        File dir = new File(path);

        int cacheSize = 0;
        File[] files = listFilesOf(dir);

        // A missing or empty directory needs no trimming.
        if (!dir.exists() || files == null || files.length <= 0) return;

        for (File file : files) {
            cacheSize += file.length();
        }

        int count = 0;
        while (cacheSize + content.length() > maxSize && count < files.length) {
            if (files[count] != null) {
                cacheSize -= files[count].length();
                files[count].delete();
            }
            count++;
        }
    }

    public final File[] listFilesOf(File file) {
        File[] files = null;
        // A path that is not a directory gives null, which trimOldFiles treats as having no files.
        if (file.isDirectory()) {
            files = file.listFiles();
        }

        return files;
    }

    public final String stackTraceOf(Throwable throwable) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        // After the full trace, each cause in the chain is printed again as its own full trace.
        throwable.printStackTrace(printWriter);
        Throwable cause = throwable.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        // Closing the PrintWriter flushes its buffered text into the StringWriter before it is
        // read.
        printWriter.close();
        return stringWriter.toString();
    }

    public final String getLogPath(Context context, String fileName) {
        File extRoot = null;
        try {
            // getExternalFilesDir can return null or throw; either way the internal files
            // directory is used.
            extRoot = context.getExternalFilesDir(null);
        } catch (Exception e) {
            Log.e(TAG, "exception");
        }
        File fileRoot = extRoot == null ? context.getFilesDir() : extRoot;

        return fileRoot.getAbsolutePath() + File.separatorChar + fileName;
    }

    public static class Builder {

        /**
         * build reads the builder's fields as they stand at call time.
         */
        public ErrorLogWriter build() {
            return new ErrorLogWriter(context, this.filePrefix, this.maxSize);
        }

        public final Context context;

        public String filePrefix;
        /**
         * The default cap is 10240, compared against file lengths in bytes.
         */
        public long maxSize = 10240L;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMaxSize(long maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder setPrefix(String prefix) {
            this.filePrefix = prefix;
            return this;
        }
    }
}
