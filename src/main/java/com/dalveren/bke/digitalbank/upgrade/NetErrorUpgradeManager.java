package com.dalveren.bke.digitalbank.upgrade;

import android.net.Uri;
import android.os.Bundle;

import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.react_lib.core.ConfigManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Collects network/certificate failures (rejected URLs, failed two-way auth hosts, invalid client
 * certificate) and tells when they reach the high config's ssl_max_fail_times within
 * ssl_fail_time_interval (seconds), the point at which the certificate is to be upgraded from
 * ssl_zip_download_url.
 */
public class NetErrorUpgradeManager {
    private static final NetErrorUpgradeManager INSTANCE = new NetErrorUpgradeManager();
    private final List<Long> failTimes = new ArrayList<>();
    private final List<String> failedHosts = new ArrayList<>();
    private volatile boolean certInvalid;
    private volatile int downloadPercent = -1;
    private volatile int requestFailures;
    private volatile String lastFailedUrl;

    public static NetErrorUpgradeManager getInstance() {
        return INSTANCE;
    }

    private static HighConfigResp.BankingSerConfig serConfig() {
        BaseConfigResp high = ConfigManager.getInstance().getHighConfig();
        return high instanceof HighConfigResp ? ((HighConfigResp) high).banking_ser_config : null;
    }

    /** The certificate zip to upgrade from, or null when the high config names none. */
    public String getUpgradeConfig() {
        HighConfigResp.BankingSerConfig config = serConfig();
        return config == null ? null : config.ssl_zip_download_url;
    }

    public void setCertInvalid(boolean invalid) {
        certInvalid = invalid;
    }

    public void updateDownloadPercent(int percent) {
        downloadPercent = percent;
    }

    public synchronized void onHostError(String host, boolean twoWayAuth) {
        if (host != null && !failedHosts.contains(host)) failedHosts.add(host);
        failTimes.add(System.currentTimeMillis());
    }

    /** A URL the gateway rejected (false) counts as a failure of its host; a good one (true) clears that host. */
    public synchronized void setUrlStatus(String url, boolean ok) {
        String host = url == null ? null : Uri.parse(url).getHost();
        if (ok) {
            failedHosts.remove(host);
        } else {
            onHostError(host, false);
        }
    }

    public void onRequestFailed(String url) {
        requestFailures++;
        lastFailedUrl = url;
    }

    /** True when the certificate is invalid or the failures within the interval reach the configured count. */
    public synchronized boolean hasNetError() {
        if (certInvalid) return true;
        HighConfigResp.BankingSerConfig config = serConfig();
        if (config == null || config.ssl_max_fail_times == null) return false;
        if (config.ssl_fail_time_interval != null) {
            long from = System.currentTimeMillis() - config.ssl_fail_time_interval * 1000L;
            for (Iterator<Long> it = failTimes.iterator(); it.hasNext(); ) {
                if (it.next() < from) it.remove();
            }
        }
        return failTimes.size() >= config.ssl_max_fail_times;
    }

    /** Reports the collected errors and starts counting afresh. */
    public synchronized void handleNetError() {
        reportEvent("net_error_upgrade", createEventBundle());
        failTimes.clear();
        failedHosts.clear();
        certInvalid = false;
    }

    public void onUpgradeCheckError() {
        reportEvent("net_error_upgrade_check_fail", createEventBundle());
    }

    public synchronized Bundle createEventBundle() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("cert_invalid", certInvalid);
        bundle.putInt("fail_count", failTimes.size());
        bundle.putString("fail_hosts", failedHosts.toString());
        bundle.putInt("request_failures", requestFailures);
        bundle.putString("last_failed_url", lastFailedUrl);
        bundle.putInt("download_percent", downloadPercent);
        return bundle;
    }

    public Bundle createBundle() {
        return createEventBundle();
    }

    public void reportEvent(String name, Bundle bundle) {
        AdapterCore.getEventReportHandler().logEvent(name, bundle);
    }

    public void logFirebaseEvent(String name, Bundle bundle) {
        reportEvent(name, bundle);
    }

    public void upload(String name, Bundle bundle) {
        reportEvent(name, bundle);
    }

    public Map<String, String> bundleToMap(Bundle bundle) {
        return AdapterCore.getEventReportHandler().toParams(bundle);
    }
}
