/*
 * Routes error, info and warning logs either to a LogAdaptor logger or to android.util.Log. The
 * choice is made once per instance, by whether the LogAdaptor class can be loaded at runtime.
 */
package com.dalveren.react_lib.core;

import android.util.Log;

import com.huawei.appgallery.log.LogAdaptor;

public class LogProxy {
    public static final LogProxy INSTANCE = new LogProxy();
    public boolean useHuaweiLog;

    /**
     * Class.forName only probes for the class; if it is absent, the flag stays false and every
     * call falls back to android.util.Log.
     */
    public LogProxy() {
        try {
            Class.forName("com.huawei.appgallery.log.LogAdaptor");
            useHuaweiLog = true;
        } catch (ClassNotFoundException ignore) {
            useHuaweiLog = false;
        }
    }

    public void error(String tag, String msg) {
        if (useHuaweiLog) {
            ((LogAdaptor) ServiceVerifyLogger.LOGGER).e(tag, msg);
        } else {
            Log.e(tag, msg);
        }
    }

    public void errorWithThrowable(String tag, String msg, Throwable tr) {
        if (useHuaweiLog) {
            ((LogAdaptor) ServiceVerifyLogger.LOGGER).e(tag, msg, tr);
        } else {
            Log.e(tag, msg, tr);
        }
    }

    public void info(String tag, String msg) {
        if (useHuaweiLog) {
            ((LogAdaptor) ServiceVerifyLogger.LOGGER).i(tag, msg);
        } else {
            Log.i(tag, msg);
        }
    }

    public void warn(String tag, String msg) {
        if (useHuaweiLog) {
            ((LogAdaptor) ServiceVerifyLogger.LOGGER).w(tag, msg);
        } else {
            Log.w(tag, msg);
        }
    }

}
