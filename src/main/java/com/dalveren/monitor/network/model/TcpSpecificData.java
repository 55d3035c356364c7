/*
 * Holds one TCP performance sample as a Gson-serialized record with type code 3: start and end
 * times, an error code and a message. Both constructors also fill in the network provider code by
 * passing the tracker singleton's context to NetworkUtils. If that lookup throws, the exception is
 * logged rather than rethrown, so netWorkProviderCode can stay null.
 */
package com.dalveren.monitor.network.model;

import com.google.gson.annotations.SerializedName;
import com.dalveren.shopeetracker.ShopeeTracker;
import com.dalveren.shopeetracker.utils.Logger;
import com.dalveren.shopeetracker.utils.NetworkUtils;

public class TcpSpecificData extends PerformanceData {
    @SerializedName("start_time")
    public long startTime;
    @SerializedName("end_time")
    public long endTime;
    @SerializedName("error")
    public int error;
    @SerializedName("error_message")
    public String errorMessage;

    @SerializedName("network_provider_code")
    public String netWorkProviderCode;

    public TcpSpecificData() {

        try {
            netWorkProviderCode = NetworkUtils.getNetworkOperator(ShopeeTracker.getInstance().getContext());
        } catch (Exception ex) {
            Logger.error(ex);
        }
    }

    /**
     * The four fields are assigned before the provider lookup, so they keep their values even when
     * the lookup fails.
     */
    public TcpSpecificData(long startTime, long endTime, int error, String errorMessage) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.error = error;
        this.errorMessage = errorMessage;
        try {
            netWorkProviderCode = NetworkUtils.getNetworkOperator(ShopeeTracker.getInstance().getContext());
        } catch (Exception ex) {
            Logger.error(ex);
        }
    }

    @Override
    public int getType() {
        return 3;
    }
}
