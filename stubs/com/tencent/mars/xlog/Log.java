package com.tencent.mars.xlog;

/*
 * Stand-in for the Mars xlog logging facade (com.tencent.mars:mars-xlog, native, not served).
 * Log calls go to the implementation set with setLogImp (the Xlog stand-in writes them to the
 * open log file); without one they go to android.util.Log.
 */
public class Log {

    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARNING = 3;
    public static final int LEVEL_ERROR = 4;

    public interface LogImp {
        void log(int level, String tag, String message);

        void appenderFlush(boolean isSync);

        void appenderClose();
    }

    private static volatile LogImp logImp;

    public static void setLogImp(LogImp imp) {
        logImp = imp;
    }

    public static LogImp getImpl() {
        return logImp;
    }

    private static void write(int level, String tag, String message) {
        LogImp imp = logImp;
        if (imp != null) {
            imp.log(level, tag, message);
        } else {
            android.util.Log.println(android.util.Log.VERBOSE + level, tag, String.valueOf(message));
        }
    }

    public static void v(String tag, String message) { write(LEVEL_VERBOSE, tag, message); }
    public static void d(String tag, String message) { write(LEVEL_DEBUG, tag, message); }
    public static void i(String tag, String message) { write(LEVEL_INFO, tag, message); }
    public static void w(String tag, String message) { write(LEVEL_WARNING, tag, message); }
    public static void e(String tag, String message) { write(LEVEL_ERROR, tag, message); }

    public static void appenderFlushSync(boolean isSync) {
        LogImp imp = logImp;
        if (imp != null) {
            imp.appenderFlush(isSync);
        }
    }

    public static void appenderClose() {
        LogImp imp = logImp;
        if (imp != null) {
            imp.appenderClose();
        }
    }
}
