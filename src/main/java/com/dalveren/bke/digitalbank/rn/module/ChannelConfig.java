/*
 * Serializable data holder that Gson turns into JSON for the machineRoom bridge method below.
 */
package com.dalveren.bke.digitalbank.rn.module;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChannelConfig implements Serializable {
    @SerializedName("machineRoom")
    public int machineRoom;
    @SerializedName("trackingURL")
    public String trackingDrDomain;
}
