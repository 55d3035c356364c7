package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

public class DeviceSecurityInfo {
    /**
     * Gson reads and writes these snake_case keys, so renaming a Java field leaves the JSON
     * unchanged.
     */
    @SerializedName("boot_timestamp")
    public Long bootTimestamp;

    @SerializedName("carrier")
    public String carrier;

    @SerializedName("timezone")
    public String timezone;

    @SerializedName("jailbreak")
    public Boolean jailbreak;

    public DeviceSecurityInfo(Long bootTimestamp, String carrier, String timezone, Boolean jailbreak) {
        this.bootTimestamp = bootTimestamp;
        this.carrier = carrier;
        this.timezone = timezone;
        this.jailbreak = jailbreak;
    }

    /**
     * No-arg constructor for Gson; the fields are boxed types, so absent keys stay null.
     */
    public DeviceSecurityInfo() {
    }
}
