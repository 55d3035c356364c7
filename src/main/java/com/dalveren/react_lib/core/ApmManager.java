/*
 * Wraps the APM SDK and Firebase behind a single instance kept in a nested holder class. Each
 * setter checks its input, logs rejected values through AdapterCore's log handler, and forwards
 * accepted values to the matching Apm.INSTANCE module (fps, okhttp, reactPage, activity or
 * startup). logEvent sends events to Firebase Analytics with an added occurrence time. Login
 * timing takes three calls in order, startLoginTrace, setLoginPhaseTime and setLoginSuccessTime,
 * which fill the shared loginTimes record; the last call reports the phases as log lines and a
 * Firebase Performance trace.
 */
package com.dalveren.react_lib.core;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.dalveren.apm.core.Apm;
import com.dalveren.bke.lib.apm.sdk.ApmConstant;

import java.util.List;

/**
 * APM sdk 对外API封装
 *
 */
public class ApmManager {
    public final static  String TAG = "SeabankAPM";

    /**
     * Lower bound applied to every interval passed to setModuleReportInterval.
     */
    public static final long MIN_REPORT_INTERVAL = 5 * 1000;
    /**
     * Lower bound applied only to the okhttp cache size, not to the other modules.
     */
    public static final int MIN_CACHE_SIZE = 5;
    public static final String JS_CONTEXT_NULL_EVENT = "JsContextIsNullEvent";
    /**
     * Obtained once in the constructor; logEvent does nothing while this is null.
     */
    public FirebaseAnalytics analytics;
    public boolean reactPageEnabled = false;

    public ApmManager() {
        // The first getInstance call runs this constructor, so the context is read from AppProxy
        // at that moment.
        analytics = FirebaseAnalytics.getInstance(AppProxy.getInstance().getContext());
    }

    public static class SingletonHolder {
        /**
         * Created when the holder class is first initialized, which the JVM does once, on first
         * access.
         */
        public static final ApmManager INSTANCE = new ApmManager();

        public static ApmManager getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }

    public static ApmManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 上传事件名
     *
     * @param eventName event name
     */
    @Deprecated
    public void logEventName(String eventName) {
        // With no params, the sent bundle holds only occurrence_time.
        logEvent(eventName, null);
    }

    /**
     * 上传事件名及参数
     *
     * @param eventName   event name
     * @param paramBundle params information
     */
    @Deprecated
    public void logEvent(String eventName, Bundle paramBundle) {
        if (analytics != null) {
            // A fresh bundle is filled so the caller's bundle is never modified by the added
            // timestamp.
            Bundle bundle = new Bundle();
            if (paramBundle != null && !paramBundle.isEmpty()) {
                bundle.putAll(paramBundle);
            }
            // Put after the copy, so it overwrites any caller value under the same key.
            bundle.putString("occurrence_time",
                    "" + TrueTimeManager.currentTimeMillis());

            AdapterCore.getLogHandler().d(TAG, "logEvent:" + eventName);
            analytics.logEvent(eventName, bundle);
        }
    }

    /**
     * 设置debug模式（当前不做任何处理）
     */
    public void setDebugMode(boolean isDebug) {
    }

    /**
     * 设置startup 中间态 callback 接口
     */
    public void setStartupCallback(LaunchCallback callback) {
        Apm.INSTANCE.startup().setLaunchCallback(callback);
    }

    public void startReactPageMonitor(long initialTime) {
        reactPageEnabled = true;
        Apm.INSTANCE.reactPage().setLoginTime(initialTime);
    }

    public void setModuleReportInterval(ApmConstant.EnableTask task, long time) {
        // Only negative values are rejected; zero passes on and is raised to the minimum below.
        if (time < 0) {
            AdapterCore.getLogHandler().e(TAG, "setModuleReportInterval, invalid time set");
            return;
        }

        // Example: 2000 becomes 5000, while 30000 stays 30000.
        long finalTime = Math.max(time, MIN_REPORT_INTERVAL);
        switch (task) {
            case FPS_MONITOR:
                Apm.INSTANCE.fps().setReportInterval(finalTime);
                break;
            case OKHTTP_MONITOR:
                Apm.INSTANCE.okhttp().setReportInterval(finalTime);
                break;
            case REACT_PAGE_MONITOR:
                Apm.INSTANCE.reactPage().setReportInterval(finalTime);
                break;
            case ACTIVITY_MONITOR:
                Apm.INSTANCE.activity().setReportInterval(finalTime);
                break;
            default:
                AdapterCore.getLogHandler().w(TAG,
                        "setModuleReportInterval, module not support to set report interval");
                break;
        }
    }

    public void setModuleReportCacheSize(ApmConstant.EnableTask task, int size) {
        // Negative sizes are rejected; zero passes through to every module except okhttp.
        if (size < 0) {
            AdapterCore.getLogHandler().e(TAG, "setModuleReportCacheSize, invalid cache size");
            return;
        }

        switch (task) {
            case FPS_MONITOR:
                Apm.INSTANCE.fps().setReportCacheSize(size);
                break;
            case OKHTTP_MONITOR:
                // Example: 3 becomes 5; the fps, reactPage and activity branches take the size
                // unchanged.
                int finalSize = Math.max(size, MIN_CACHE_SIZE);
                Apm.INSTANCE.okhttp().setReportCacheSize(finalSize);
                break;
            case REACT_PAGE_MONITOR:
                Apm.INSTANCE.reactPage().setReportCacheSize(size);
                break;
            case ACTIVITY_MONITOR:
                Apm.INSTANCE.activity().setReportCacheSize(size);
                break;
            default:
                AdapterCore.getLogHandler().w(TAG,
                        "module not support to set report cache size");
                break;
        }
    }

    public void setRequestBeginInterceptor(String interceptorName, String urlRegex) {
        // TextUtils.isEmpty treats null and "" alike, so both name and regex must be non-empty.
        if (TextUtils.isEmpty(interceptorName) || TextUtils.isEmpty(urlRegex)) {
            AdapterCore.getLogHandler().e(TAG, "invalid input, interceptorName = " +
                    interceptorName + ", url = " + urlRegex);
            return;
        }

        Apm.INSTANCE.okhttp().setInterceptorRequestBegin(interceptorName, urlRegex);
    }

    public void setReactivationThreshold(long time) {
        // Passed through with no range check, unlike the interval setter.
        Apm.INSTANCE.okhttp().setReactivationThreshold(time);
    }

    public void setRequestEndInterceptor(String interceptorName, String urlRegex) {
        if (TextUtils.isEmpty(interceptorName) || TextUtils.isEmpty(urlRegex)) {
            AdapterCore.getLogHandler().e(TAG, "invalid input, interceptorName = " +
                    interceptorName + ", url = " + urlRegex);
            return;
        }

        Apm.INSTANCE.okhttp().setInterceptorRequestEnd(interceptorName, urlRegex);
    }

    public void setResponseBeginInterceptor(String interceptorName, String urlRegex) {
        if (TextUtils.isEmpty(interceptorName) || TextUtils.isEmpty(urlRegex)) {
            AdapterCore.getLogHandler().e(TAG, "invalid input, interceptorName = " +
                    interceptorName + ", url = " + urlRegex);
            return;
        }

        Apm.INSTANCE.okhttp().setInterceptorResponseBegin(interceptorName, urlRegex);
    }

    public void setResponseEndInterceptor(String interceptorName, String urlRegex) {
        if (TextUtils.isEmpty(interceptorName) || TextUtils.isEmpty(urlRegex)) {
            AdapterCore.getLogHandler().e(TAG, "invalid input, interceptorName = " +
                    interceptorName + ", url = " + urlRegex);
            return;
        }

        Apm.INSTANCE.okhttp().setInterceptorResponseEnd(interceptorName, urlRegex);
    }

    public void setReturnCode(String interceptorName, String returnCode) {
        // Forwarded with no empty check, unlike the interceptor setters.
        Apm.INSTANCE.okhttp().setReturnCode(interceptorName, returnCode);
    }

    public void setNativePageWhitelist(List<String> whitelist) {
        // Only null is rejected; an empty list is forwarded as is.
        if (whitelist == null) {
            AdapterCore.getLogHandler().e(TAG, "setNativePageMonitorWhitelist, can not be null");
            return;
        }

        Apm.INSTANCE.activity().setWhitelist(whitelist);
    }

    public void setOkhttpBlacklist(List<String> blacklist) {
        if (blacklist == null) {
            AdapterCore.getLogHandler().e(TAG, "setHttpMonitorBlacklist, can not be null");
            return;
        }

        Apm.INSTANCE.okhttp().setBlacklist(blacklist);
    }

    public void startLoginTrace(long startTime) {
        // Each call replaces any earlier record, discarding times not yet reported.
        loginTimes = new LoginTimes();
        loginTimes.startTime = startTime;
    }

    public void setLoginPhaseTime(long phaseTime) {
        // Ignored when no trace was started or the last one was already reported.
        if (loginTimes != null) {
            loginTimes.phaseTime = phaseTime;
        }
    }

    public void setLoginSuccessTime(long endTime) {
        if (loginTimes != null) {
            loginTimes.endTime = endTime;
            // Setting the end time triggers the report at once.
            reportLoginTimes(loginTimes);
        }
    }

    public final void reportLoginTimes(LoginTimes loginTimes) {
        // All three times must be positive; otherwise nothing is logged or uploaded and the shared
        // record is kept.
        if (loginTimes != null &&
                loginTimes.startTime > 0 &&
                loginTimes.phaseTime > 0 &&
                loginTimes.endTime > 0) {

            // Example: start 1000, phase 1500, end 2300 gives T1 500, T2 800 and a total of 1300.
            AdapterCore.getLogHandler().d(TAG, "__APM_LS_T1:" +
                    (loginTimes.phaseTime - loginTimes.startTime));
            AdapterCore.getLogHandler().d(TAG, "__APM_LS_T2:" +
                    (loginTimes.endTime - loginTimes.phaseTime));
            AdapterCore.getLogHandler().d(TAG, "【LoginSuccess总耗时】:" +
                    (loginTimes.endTime - loginTimes.startTime));
            AdapterCore.getLogHandler().d(TAG, "==================LoginSuccess耗时统计结束====================");

            // The trace is started and stopped immediately, so the durations travel as metrics,
            // not as the trace's own elapsed time.
            final Trace trace = FirebasePerformance.getInstance()
                    .newTrace("LoginSuccess耗时上报");
            trace.start();
            trace.putAttribute("APM_LS", "APM_LS_ALL");
            trace.incrementMetric("APM_LS_T1",
                    loginTimes.phaseTime - loginTimes.startTime);
            trace.incrementMetric("APM_LS_T2",
                    loginTimes.endTime - loginTimes.phaseTime);
            trace.incrementMetric("APM_LS_ALL",
                    loginTimes.endTime - loginTimes.startTime);
            trace.stop();

            // Clears the shared record so later phase or success calls are ignored until
            // startLoginTrace runs again.
            this.loginTimes = null;
        }
    }

    /**
     * State shared by the three login methods; null between traces.
     */
    public LoginTimes loginTimes;

    /**
     * Zero in any field means that time was not set, which reportLoginTimes treats as missing.
     */
    public static class LoginTimes {

        public long startTime = 0;
        public long phaseTime = 0;
        public long endTime = 0;
    }
}
