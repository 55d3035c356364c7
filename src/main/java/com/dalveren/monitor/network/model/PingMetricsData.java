/*
 * Holds one ping measurement as a Gson-serialized performance record with type code 0, written
 * under the snake_case keys shown.
 */
package com.dalveren.monitor.network.model;

import com.google.gson.annotations.SerializedName;

public class PingMetricsData extends PerformanceData {
    @SerializedName("endpoint")
    public String endpoint;
    @SerializedName("latency")
    public double latency;
    @SerializedName("packet_loss_rate")
    public double packetLossRate;
    @SerializedName("network_provider_code")
    public String netWorkProviderCode;

    @Override
    public int getType() {
        return 0;
    }
}
