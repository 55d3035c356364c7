package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/*
 * Stand-in for the Mars xlog appender (native library, cannot load on the JVM). open() opens a
 * plain-text file <logDir>/<namePrefix>_<yyyyMMdd>.xlog; log lines are appended to it (and shown
 * in the console while console output is on). No compression or encryption.
 */
public class Xlog implements Log.LogImp {

    private static final Object LOCK = new Object();
    private static Writer writer;
    private static boolean consoleOpen = true;
    private static int minLevel;

    public long maxAliveSeconds;
    public long maxFileSize;

    public static void open(boolean appenderEnabled, int level, int mode, String cacheDir, String logDir, String namePrefix, String pubKey) {
        synchronized (LOCK) {
            minLevel = level;
            closeWriter();
            if (!appenderEnabled || logDir == null) {
                return;
            }
            File dir = new File(logDir);
            dir.mkdirs();
            String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
            try {
                writer = new FileWriter(new File(dir, namePrefix + "_" + day + ".xlog"), true);
            } catch (IOException e) {
                writer = null;
            }
        }
    }

    public void setMaxAliveTime(long instance, long aliveSeconds) {
        maxAliveSeconds = aliveSeconds;
    }

    public void setMaxFileSize(long instance, long size) {
        maxFileSize = size;
    }

    public void setConsoleLogOpen(long instance, boolean open) {
        consoleOpen = open;
    }

    @Override
    public void log(int level, String tag, String message) {
        if (level < minLevel) {
            return;
        }
        if (consoleOpen) {
            android.util.Log.println(android.util.Log.VERBOSE + level, tag, String.valueOf(message));
        }
        synchronized (LOCK) {
            if (writer != null) {
                try {
                    writer.write(System.currentTimeMillis() + " " + "VDIWE".charAt(Math.max(0, Math.min(4, level))) + "/" + tag + ": " + message + "\n");
                } catch (IOException ignored) {
                    // the line is lost, as with a full disk
                }
            }
        }
    }

    @Override
    public void appenderFlush(boolean isSync) {
        synchronized (LOCK) {
            if (writer != null) {
                try {
                    writer.flush();
                } catch (IOException ignored) {
                    // nothing more to do
                }
            }
        }
    }

    @Override
    public void appenderClose() {
        synchronized (LOCK) {
            closeWriter();
        }
    }

    private static void closeWriter() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException ignored) {
                // already closed
            }
            writer = null;
        }
    }
}
