package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.netdiagnosis.core.model.data.DiagnosisType;
import com.google.gson.annotations.SerializedName;

/** Path MTU scan: the largest unfragmented ping (don't-fragment set) that reaches the host. */
public class MtuScanTask extends DataLoader<MtuScanTask.MtuScanResult> {
    public static final int HEADER_BYTES = 28;
    public static final int MIN_PAYLOAD = 548;
    public static final int MAX_PAYLOAD = 1472;
    public final String host;
    public MtuScanResult result;

    public MtuScanTask(String host) {
        this.host = host;
    }

    public static Builder create(String host) {
        return new Builder(host);
    }

    public static boolean passes(String host, int payload) {
        for (String line : PingRunner.exec("ping", "-c", "1", "-W", "1", "-M", "do", "-s", String.valueOf(payload), host)) {
            if (line.contains("bytes from")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public MtuScanResult load() {
        String target = HostUtils.parseHost(host);
        result = new MtuScanResult();
        result.host = target;
        int low = MIN_PAYLOAD;
        int high = MAX_PAYLOAD;
        if (passes(target, low)) {
            while (low < high) {
                int mid = (low + high + 1) / 2;
                if (passes(target, mid)) {
                    low = mid;
                } else {
                    high = mid - 1;
                }
            }
            result.mtu = low + HEADER_BYTES;
            result.result = true;
        }
        DiagnosisLogger.log(result.describe());
        if (callback != null) {
            callback.accept(result);
        }
        return result;
    }

    @Override
    public String getKey() {
        return DiagnosisType.MTU_SCAN.getName();
    }

    public static class Builder {
        public final String host;

        public Builder(String host) {
            this.host = host;
        }

        public MtuScanTask build() {
            if (host == null || host.isEmpty()) {
                throw new IllegalArgumentException("Missing target host.");
            }
            return new MtuScanTask(host);
        }
    }

    public static class MtuScanResult implements DiagnosisTarget {
        @SerializedName("host")
        public String host;
        @SerializedName("mtu")
        public int mtu;
        @SerializedName("result")
        public boolean result;

        @Override
        public String describe() {
            return "MTU of " + host + ": " + (result ? String.valueOf(mtu) : "unreachable");
        }
    }
}
