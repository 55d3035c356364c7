/*
 * Runs a periodic upload of collected tracking events on a worker thread, started by onEvent and
 * stopped by onFinish. onEvent reads the interval from a TimeoutConfig, lazily creates one Handler
 * and one self-rescheduling Runnable, and posts it. Each run walks the tracker manager's buckets,
 * sends the records of those of type 1 to their report URL and clears them on success. The enabled
 * flag and the handler field are shared by both callbacks and the runnable, so onFinish both stops
 * a running pass from rescheduling and removes any pending post.
 */
package com.dalveren.react_lib.core;

import android.os.Handler;
import android.text.TextUtils;

import java.util.Set;

public class ScheduledReportStrategy implements ActionCallback {
    public static final String TAG = "ScheduledReportStrategy";
    /**
     * Checked at the start of each run; onFinish clears it so a pass already dequeued returns
     * without sending or rescheduling.
     */
    public boolean enabled = true;

    public Handler handler;
    public Runnable reportRunnable;

    @Override
    public void onEvent(ReactPlaceholder value) {
        enabled = true;
        TimeoutConfig timeoutConfig;
        if (value == null) {
            // A null argument falls back to a default TimeoutConfig, whose interval is used
            // instead.
            timeoutConfig = new TimeoutConfig();
            AdapterCore.getLogHandler().d(TAG, "parameter is null");
        } else {
            // Any ReactPlaceholder that is not a TimeoutConfig makes this cast throw
            // ClassCastException.
            timeoutConfig = (TimeoutConfig) value;
        }

        final long delay = timeoutConfig.getTimeoutMillis();
        // A negative interval leaves nothing scheduled, although enabled has already been set to
        // true above.
        if (delay < 0) {
            AdapterCore.getLogHandler().w(TAG, "time < 0");
            return;
        }

        if (handler == null) {
            // Created once per start and dropped by onFinish, so every run and repost happens on
            // the worker looper rather than the caller's thread.
            handler =new Handler(ThreadUtils2.getWorkerLooper());
        }

        // The runnable is built only once and keeps the delay of the call that created it, so a
        // later onEvent with another interval changes only its first post: 5000 then 2000 gives
        // 2000 ms before the next run and 5000 ms between the rest.
        if (reportRunnable == null) {
            // Periodically sends the collected events of every bucket of type 1, then reschedules itself.
            reportRunnable = new Runnable() {
                @Override
                public void run() {
                    if (!enabled) {
                        return;
                    }

                    Set<Integer> eventsTypes = ApmEventTrackerManager.getInstance().getEventsByType().keySet();
                    for (final int type : eventsTypes) {
                        // The map is fetched again for each key, so a bucket removed in the
                        // meantime yields null and is skipped.
                        final ConsumeEventBucket eventBucket = ApmEventTrackerManager.getInstance().getEventsByType().get(type);
                        if (eventBucket == null) {
                            continue;
                        }

                        if (eventBucket.getType() != 1) {
                            continue;
                        }

                        // Called before the URL check, so buckets without a URL still have their
                        // records prepared on every pass.
                        eventBucket.prepareRecords();

                        if (!TextUtils.isEmpty(eventBucket.getReportUrl())) {
                            // An empty record list sends nothing for this bucket on this pass.
                            if (eventBucket.getRecords().size() > 0) {
                                ReportSender.report(eventBucket.getReportUrl(), eventBucket.getRecords(), new ReportSender.ReportCallback() {

                                    @Override
                                    public void onFailure(Throwable e) {
                                        if (e != null) {
                                            AdapterCore.getLogHandler().e(TAG, "report schedule failed:" + e.toString());
                                        } else {
                                            AdapterCore.getLogHandler().e(TAG, "report schedule failed");
                                        }
                                    }

                                    @Override
                                    public void onSuccess() {
                                        AdapterCore.getLogHandler().d(TAG, "report schedule success");
                                        // Records are cleared only after a successful send; on
                                        // failure they stay and are sent again on the next pass.
                                        eventBucket.clearRecords();
                                    }
                                }, ApmEventTrackerManager.getInstance().getAppInfo(), ApmEventTrackerManager.getInstance().getHttpClient());
                            }
                        } else {
                            AdapterCore.getLogHandler().w(TAG, "url is empty");
                        }
                    }

                    // Reads the handler field at run time; with a delay of 5000 each pass is
                    // followed by another about 5000 ms later.
                    handler.postDelayed(this, delay);
                }
            };
        }

        handler.postDelayed(reportRunnable, delay);
    }

    @Override
    public void onFinish() {
        enabled = false;

        if (handler != null) {
            AdapterCore.getLogHandler().d(TAG, "close report switch");
            // Removes only the pending post; a pass already running is kept from reposting by
            // enabled being false.
            handler.removeCallbacks(reportRunnable);
            handler = null;
        }
    }
}
