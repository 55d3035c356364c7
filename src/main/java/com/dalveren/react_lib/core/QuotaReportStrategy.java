/*
 * When its event fires, takes a quota tracker config and pushes that config's report quota to the
 * shared event tracker as the sample rate. On finish, it hands itself to EventSink.
 */
package com.dalveren.react_lib.core;

public class QuotaReportStrategy implements ActionCallback {

    public static final String TAG = "QuotaReportStrategy";

    public ApmQuotaTrackerConfig config;

    @Override
    public void onEvent(ReactPlaceholder quotaTrackerConfig) {
        // A null argument falls back to a freshly constructed config, so a sample rate is still
        // set from that config's default quota.
        if (quotaTrackerConfig == null) {
            AdapterCore.getLogHandler().d(TAG, "parameter is null");
            config = new ApmQuotaTrackerConfig();
        } else {
            config = (ApmQuotaTrackerConfig) quotaTrackerConfig;
        }
        int eventSampleRate = config.getReportQuota();
        ApmEventTrackerManager.getInstance().setEventSampleRate(eventSampleRate);
    }


    @Override
    public void onFinish() {
        EventSink.accept(this);
    }
}
