/*
 * Keeps a process-wide offset from network time servers and applies it to the system clock.
 * applyTimeConfig stores the server list and retry budget, creates the worker handler and calls
 * syncTrueTime, which queries every configured host in background tasks; the first host that
 * answers becomes the shared client read by currentTimeMillis. A failed host leaves the in-flight
 * map, and once the map is empty handleRetry posts retryTask after the configured delay. A
 * network-available callback skips that wait when nothing is in flight and no client exists.
 * resetTime drops the client and starts again with the full retry budget.
 */
package com.dalveren.react_lib.core;

import android.os.Handler;
import android.util.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class TrueTimeManager implements NetworkAvailabilityListener {
    public static final String TAG = "TrueTimeControl";
    public static final String NTP_SERVER_ID = "id.pool.ntp.org";
    public static final String NTP_SERVER_CN = "cn.pool.ntp.org";
    public static final String NTP_SERVER_APPLE = "time.apple.com";
    public static final String NTP_SERVER_SG = "sg.pool.ntp.org";
    public static final String NTP_SERVER_ANDROID = "time.android.com";
    public static final String NTP_SERVER_WINDOWS = "time.windows.com";
    public static volatile TrueTimeManager instance = null;
    /**
     * Static, so all callers of currentTimeMillis share one offset; it stays null until a sync
     * succeeds and is cleared again by resetTime.
     */
    public static NtpClient trueTimeClient = null;
    public static boolean configEnabled = true; // 时间校验开关
    public NtpConfig timeConfig;
    public Handler handler;
    /**
     * Retries left. applyTimeConfig and resetTime reset it from timeConfig.retryCount, and each
     * run of retryTask lowers it by one.
     */
    public int retryCount;
    public TrueTimeManager.TimeSyncListener listener;
    /**
     * With no retries left a stale posting does nothing, so it cannot start an extra round.
     */
    public final Runnable retryTask = new Runnable() {
        @Override
        public void run() {
            if (TrueTimeManager.this.retryCount > 0) {
                --TrueTimeManager.this.retryCount;
                TrueTimeManager.this.syncTrueTime();
            }

        }
    };
    /**
     * Hosts of the current round that have not failed. Keys are host names, so a host listed twice
     * shares one entry. Hosts that succeed stay in the map, which keeps it from emptying and stops
     * a retry.
     */
    public final Map<String, NtpClient> trueTimeByHost = Collections.synchronizedMap(new HashMap());

    /**
     * Example: a system time of 1,000,000 ms with an offset of 1,500 gives 1,001,500. With no
     * client, or with the switch off, the system time comes back unchanged.
     */
    public static long currentTimeMillis() {
        return trueTimeClient == null || !configEnabled ? System.currentTimeMillis() : System.currentTimeMillis() + trueTimeClient.getTimeDifference();
    }

    public static TrueTimeManager getInstance() {
        if (instance == null) {
            synchronized (TrueTimeManager.class) {
                if (instance == null) {
                    instance = new TrueTimeManager();
                }
            }
        }

        return instance;
    }

    public static void setConfigEnabled(boolean configEnabled) {
        AdapterCore.getLogHandler().d(TAG, "setConfigSwitch:" + configEnabled);
        TrueTimeManager.configEnabled = configEnabled;
    }

    /**
     * Without a config or with an empty server list it does nothing, so no retry is scheduled and
     * the listener is never called.
     */
    public final void syncTrueTime() {
        if (this.timeConfig != null && !this.timeConfig.servers.isEmpty()) {
            for (String host : this.timeConfig.servers) {
                this.trueTimeByHost.put(host, new NtpClient());
            }
            for (String host : this.timeConfig.servers) {
                ThreadUtils2.executeDefault(new BkeTask<Void>() {
                    @Override
                    public Void doInBackground() throws Throwable {
                        // Every host is marked in flight before any task starts, so handleRetry
                        // sees the map empty only after every host has failed.
                        NtpClient trueTime = new NtpClient();
                        TrueTimeManager.this.trueTimeByHost.put(host, trueTime);

                        try {
                            trueTime.requestTime(host, TrueTimeManager.this.timeConfig.rootDelayMax, TrueTimeManager.this.timeConfig.rootDispersionMax, TrueTimeManager.this.timeConfig.serverResponseDelayMax, TrueTimeManager.this.timeConfig.timeout);
                            // Locking on the class makes the check and the set happen as one step
                            // across tasks, so only the first host to answer sets the client and
                            // later answers are discarded.
                            synchronized (TrueTimeManager.class) {
                                if (getTrueTime() == null) {
                                    TrueTimeManager.trueTimeClient = trueTime;
                                    AdapterCore.getLogHandler().d(TAG, "calibrationTime host:" + host + "   timeDifference:" + TrueTimeManager.trueTimeClient.getTimeDifference());
                                    // An offset beyond 100,000 ms either way, for example 120,000,
                                    // fires onTimeDrift; 90,000 does not.
                                    if (TrueTimeManager.trueTimeClient.getTimeDifference() < -100000L || TrueTimeManager.trueTimeClient.getTimeDifference() > 100000L) {
                                        AdapterCore.getLogHandler().d(TAG, "isNetworkAvailable:" + NetworkStateUtils.isNetworkAvailable(AppProxy.getInstance().getContext()));
                                        if (listener != null) {
                                            listener.onTimeDrift();
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            AdapterCore.getLogHandler().e(TAG, "doInBackground:" + Log.getStackTraceString(e));
                            TrueTimeManager.this.handleRetry(host);
                        }

                        return null;
                    }

                    @Override
                    public void onSuccess(Void result) {
                    }

                    @Override
                    public void onError(Throwable t) {
                        AdapterCore.getLogHandler().e(TAG, "onFail:" + Log.getStackTraceString(t));
                        TrueTimeManager.this.handleRetry(host);
                    }
                });
            }
        }

    }

    @Override
    public void onNetworkAvailable(int type) {
        // Acts only when a config exists, retries remain, every host of the last round has failed
        // and no client was found. The immediate sync here does not use up a retry.
        if (this.timeConfig != null && this.retryCount > 0) {
            if (this.trueTimeByHost.isEmpty() && trueTimeClient == null) {
                AdapterCore.getLogHandler().d(TAG, "Sync true time immediately when onAvailable was be called.");
                if (this.handler != null) {
                    // Cancels the pending delayed retry so the round does not start twice.
                    this.handler.removeCallbacks(this.retryTask);
                }

                this.syncTrueTime();
            }
        }
    }

    @Override
    public void onRelease() {

    }

    /**
     * Synchronized, so concurrent failures remove their hosts and test for an empty map one at a
     * time; only the failure that empties the map schedules the retry.
     */
    public final synchronized void handleRetry(String host) {
        this.trueTimeByHost.remove(host);
        if (this.trueTimeByHost.isEmpty()) {
            AdapterCore.getLogHandler().d(TAG, "calibrationTime handleRetry:" + this.retryCount);
            this.scheduleRetry();
            AdapterCore.getLogHandler().d(TAG, "isNetworkAvailable:" + NetworkStateUtils.isNetworkAvailable(AppProxy.getInstance().getContext()));
            // Example: with retryCount 2, the initial round and two retries run, and
            // onSyncComplete fires when the last host of the third round fails.
            if (this.retryCount == 0 && this.listener != null) {
                this.listener.onSyncComplete();
            }
        }

    }

    /**
     * Relies on the handler that applyTimeConfig creates first; the count is only checked here and
     * goes down when the task runs.
     */
    public final void scheduleRetry() {
        if (this.timeConfig != null && this.retryCount > 0) {
            this.handler.postDelayed(this.retryTask, this.timeConfig.retryTime);
        }

    }

    /**
     * Order matters: the config, the retry budget and the handler must exist before the first
     * sync, because a failing round posts to the handler. A null config throws when retryCount is
     * read.
     */
    public void applyTimeConfig(NtpConfig timeConfig) {
        this.timeConfig = timeConfig;
        this.retryCount = timeConfig.retryCount;
        AdapterCore.getLogHandler().d(TAG, "timeConfig:" + timeConfig.toString());
        this.initHandler();
        this.syncTrueTime();
    }

    public final void initHandler() {
        if (this.handler == null) {
            // Created once and reused by later configs.
            this.handler = new MainHandler.Builder(ThreadUtils2.getWorkerLooper());
        }

    }

    /**
     * Clears the shared client so a host in the new round can set it; host map entries are
     * overwritten, not removed.
     */
    public void resetTime() {
        AdapterCore.getLogHandler().d(TAG, "resetTime");
        trueTimeClient = null;
        if (this.handler != null) {
            this.handler.removeCallbacks(this.retryTask);
        }

        if (this.timeConfig != null) {
            this.retryCount = this.timeConfig.retryCount;
        }

        this.syncTrueTime();
    }

    public void setListener(TimeSyncListener listener) {
        this.listener = listener;
    }

    public static NtpClient getTrueTime() {
        return trueTimeClient;
    }

    public interface TimeSyncListener {
        void onSyncComplete();

        void onTimeDrift();
    }
}
