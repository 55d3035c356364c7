/*
 * Runs a ping diagnosis against one host as a DataLoader task. load builds a PingRunner from the
 * configured count, timeout and interval, and stores the PingInfo that runner returns. It then
 * logs that result, passes it to the callback if one is set, and returns it. The stored result
 * later decides isCacheable. The Builder refuses to construct a task until a non-empty host is
 * set.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import com.dalveren.bke.lib.netdiagnosis.core.model.data.DiagnosisType;
import com.dalveren.bke.lib.netdiagnosis.core.model.data.PingResult;

public class PingDiagnosisTask extends DataLoader<PingInfo> {
    public final String host;
    public final int count;
    public final int interval;
    public final int timeout;
    public PingInfo result;

    /**
     * Parameter order is count, timeout, interval, which differs from the field order. build
     * passes the values in this order.
     */
    public PingDiagnosisTask(String host, int count, int timeout, int interval) {
        this.host = host;
        this.count = count;
        this.timeout = timeout;
        this.interval = interval;
    }

    public static Builder create(String host) {
        return new Builder().setHost(host);
    }

    @Override
    public PingInfo load() {
        result = new PingRunner(count, timeout, interval).run(host);
        DiagnosisLogger.log(result.toString());
        // Copied into a local so the null check and the call use the same reference.
        final Callback6<PingInfo> callback = this.callback;
        if (callback != null) {
            callback.accept(result);
        }
        return result;
    }

    @Override
    public String getKey() {
        return DiagnosisType.PING.getName();
    }

    @Override
    public boolean isCacheable() {
        // False before load has run and also when the conclusion is UNREACHABLE, so an unreachable
        // result is never reported as cacheable.
        return result != null && !PingResult.UNREACHABLE.equals(result.getConclusion());
    }

    public static class Builder {
        public int timeout;
        public int count;
        public String host;
        public int interval;

        public Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder setCount(int count) {
            this.count = count;
            return this;
        }

        public Builder setHost(String host) {
            this.host = host;
            return this;
        }

        public Builder setInterval(int interval) {
            this.interval = interval;
            return this;
        }

        /**
         * Unset count, timeout and interval stay 0. Only the host is validated, and
         * TextUtils.isEmpty rejects both null and "".
         */
        public PingDiagnosisTask build() {
            if (TextUtils.isEmpty(host)) {
                throw new IllegalArgumentException("Missing target host.");
            }
            return new PingDiagnosisTask(host, count, timeout, interval);
        }
    }
}
