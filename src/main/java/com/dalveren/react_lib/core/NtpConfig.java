/*
 * Holds settings for network time queries: a server list plus timeout, retry and quality limits. A
 * Builder starts with defaults, and each setter silently ignores values out of its range. build
 * passes the builder to the constructor, which copies the values and appends the caller's servers
 * after six built-in ones, skipping duplicates. The float limits are checked against the builder's
 * timeout at the moment they are set, so setTimeout should be called first.
 */
package com.dalveren.react_lib.core;

import java.util.LinkedList;
import java.util.List;

public class NtpConfig {
    public int timeout;
    public int retryCount;
    public int retryTime;
    public float rootDispersionMax;
    public float serverResponseDelayMax;
    public List<String> servers;
    public float rootDelayMax;

    public NtpConfig(Builder builder) {
        // The six defaults are added first, so they always lead the list and caller servers follow
        // them.
        this.servers = new LinkedList<>();
        this.servers.add("id.pool.ntp.org");
        this.servers.add("sg.pool.ntp.org");
        this.servers.add("cn.pool.ntp.org");

        this.servers.add("time.android.com");
        this.servers.add("time.windows.com");
        this.servers.add("time.apple.com");
        // A null or empty array leaves only the defaults. The contains check skips names already
        // present, whether defaults or repeats in the caller array, e.g.
        // {"time.apple.com","a","a"} adds just "a".
        if (Builder.getServers(builder) != null && Builder.getServers(builder).length>0) {
            for (String timeServer : Builder.getServers(builder)) {
                if (!this.servers.contains(timeServer)) {
                    this.servers.add(timeServer);
                }
            }
        }
        this.timeout = Builder.getTimeout(builder);
        this.retryCount = Builder.getRetryCount(builder);
        this.retryTime = Builder.getRetryTime(builder);
        this.rootDelayMax = Builder.getRootDelayMax(builder);
        this.rootDispersionMax = Builder.getRootDispersionMax(builder);
        this.serverResponseDelayMax = Builder.getServerResponseDelayMax(builder);
    }

    /**
     * The server list is left out of this text.
     */
    public String toString() {
        return "TimeConfig{" +
                "timeout=" + this.timeout +
                ", retryCount=" + this.retryCount +
                ", retryTime=" + this.retryTime +
                ", rootDelayMax=" + this.rootDelayMax +
                ", rootDispersionMax=" + this.rootDispersionMax +
                ", serverResponseDelayMax=" + this.serverResponseDelayMax +
                '}';
    }

    public static class Builder {
        public int retryTime;
        public float rootDispersionMax;
        public int retryCount;
        public float serverResponseDelayMax;
        public int timeout;
        public String[] servers;
        public float rootDelayMax;

        /**
         * Defaults: timeout 30000, 3 retries, retry time 60000. Each float limit is below the
         * default timeout, so it also passes the setters' bound.
         */
        public Builder() {
            this.timeout = 30000;
            this.retryCount = 3;
            this.retryTime = 60000;
            this.rootDelayMax = 300.0F;
            this.rootDispersionMax = 100.0F;
            this.serverResponseDelayMax = 22500.0F;
        }

        public Builder setServers(String[] servers) {
            // The array reference is stored as given and is read only when build runs the
            // constructor.
            this.servers = servers;
            return this;
        }

        public Builder setTimeout(int timeout) {
            // Only 1 to 599999 is accepted. 0, negatives and 600000 or more keep the previous
            // value without any error.
            if (timeout > 0 && timeout < 600000) {
                this.timeout = timeout;
            }
            return this;
        }

        public Builder setRetryCount(int retryCount) {
            // 0 to 99 is accepted, so 0 retries is allowed.
            if (retryCount >= 0 && retryCount < 100) {
                this.retryCount = retryCount;
            }
            return this;
        }

        public Builder setRetryTime(int retryTime) {
            // 0 to 3599999 is accepted.
            if (retryTime >= 0 && retryTime < 3600000) {
                this.retryTime = retryTime;
            }
            return this;
        }

        public Builder setRootDelayMax(float rootDelayMax) {
            // The upper bound is the timeout current at this call. With the default 30000, a value
            // of 40000 is rejected, but after setTimeout(50000) it is accepted. Lowering the
            // timeout afterwards does not recheck this value.
            if (0.0F < rootDelayMax && rootDelayMax < this.timeout) {
                this.rootDelayMax = rootDelayMax;
            }
            return this;
        }

        public Builder setRootDispersionMax(float rootDispersionMax) {
            // Same rule as setRootDelayMax: above zero and below the current timeout.
            if (0.0F < rootDispersionMax && rootDispersionMax < this.timeout) {
                this.rootDispersionMax = rootDispersionMax;
            }
            return this;
        }

        public Builder setServerResponseDelayMax(float serverResponseDelayMax) {
            // Same rule as setRootDelayMax: above zero and below the current timeout.
            if (0.0F < serverResponseDelayMax && serverResponseDelayMax < this.timeout) {
                this.serverResponseDelayMax = serverResponseDelayMax;
            }
            return this;
        }

        public NtpConfig build() {
            return new NtpConfig(this);
        }

        /**
         * These static accessors are how the constructor reads the builder's fields.
         */
        public static String[] getServers(Builder builder) {
            return builder.servers;
        }

        public static int getTimeout(Builder builder) {
            return builder.timeout;
        }

        public static int getRetryCount(Builder builder) {
            return builder.retryCount;
        }

        public static int getRetryTime(Builder builder) {
            return builder.retryTime;
        }

        public static float getRootDelayMax(Builder builder) {
            return builder.rootDelayMax;
        }

        public static float getRootDispersionMax(Builder builder) {
            return builder.rootDispersionMax;
        }

        public static float getServerResponseDelayMax(Builder builder) {
            return builder.serverResponseDelayMax;
        }
    }
}
