package com.dalveren.shpssdk.config;

import android.text.TextUtils;

import com.dalveren.shpssdk.deviceinfo.DeviceInfo3;

import java.util.LinkedList;
import java.util.List;

public class NetworkConfig {
    public List<String> hosts;
    public int maxRetries;
    public int retryDelayMs;
    public int timeoutMs;

    public static class Builder {
        private String[] hosts;
        private int timeoutMs = 10000;
        private int maxRetries = 3;
        private int retryDelayMs = 60000;

        public static int getTimeoutMs(Builder builder) {
            return builder.timeoutMs;
        }

        public static int getMaxRetries(Builder builder) {
            return builder.maxRetries;
        }

        public static int getRetryDelayMs(Builder builder) {
            return builder.retryDelayMs;
        }

        public static String[] getHosts(Builder builder) {
            return builder.hosts;
        }

        public Builder setHosts(String[] hosts) {
            this.hosts = hosts;
            return this;
        }

        public Builder setTimeoutMs(int timeoutMs) {
            // Out-of-range values are ignored and the current value (default 10000) is kept; both
            // bounds are exclusive, so 600000 is rejected.
            if (timeoutMs > 0 && timeoutMs < 600000) {
                this.timeoutMs = timeoutMs;
            }
            return this;
        }

        public Builder setMaxRetries(int maxRetries) {
            // Zero is accepted and turns retries off; negatives or 100 and above keep the current
            // value.
            if (maxRetries >= 0 && maxRetries < 100) {
                this.maxRetries = maxRetries;
            }
            return this;
        }

        public Builder setRetryDelayMs(int retryDelayMs) {
            // Zero is allowed; 3600000 (one hour) or more is ignored and the current value stays.
            if (retryDelayMs >= 0 && retryDelayMs < 3600000) {
                this.retryDelayMs = retryDelayMs;
            }
            return this;
        }

        public NetworkConfig build() {
            return new NetworkConfig(this);
        }
    }

    public NetworkConfig(Builder builder) {
        // Default hosts first, then the builder's non-empty hosts that are not already present.
        this.hosts = new LinkedList<>();
        this.hosts.addAll(DeviceInfo3.arrayToList(NetworkConstants.DEFAULT_HOSTS));
        if (Builder.getHosts(builder) != null && Builder.getHosts(builder).length > 0) {
            for (String h : Builder.getHosts(builder)) {
                // Null or empty entries are skipped, and a builder host already in the list is not
                // added again.
                if (!TextUtils.isEmpty(h) && !this.hosts.contains(h)) {
                    this.hosts.add(h);
                }
            }
        }
        this.timeoutMs = Builder.getTimeoutMs(builder);
        this.maxRetries = Builder.getMaxRetries(builder);
        this.retryDelayMs = Builder.getRetryDelayMs(builder);
    }
}
