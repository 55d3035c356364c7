package com.dalveren.react_lib.core;

/**
 * The record count at which quota reporting (QuotaReportStrategy) sends a bucket.
 */
public class ApmQuotaTrackerConfig extends ReactPlaceholder {

    private int reportQuota = 20;

    public int getReportQuota() {
        return reportQuota;
    }

    public void setReportQuota(int reportQuota) {
        this.reportQuota = reportQuota;
    }
}
