/*
 * Holds configuration values that Gson reads from JSON by each annotation's key: ints for counts
 * and types, booleans for two on/off switches, and strings for versions and identifiers.
 */
package com.dalveren.bke.biz.user.config;

import com.google.gson.annotations.SerializedName;
import com.dalveren.react_lib.core.NativeCipher;

import java.io.Serializable;

public class AuroraConfig implements Serializable {

    public static final int MULTI_FACE_TO_AVOID_FRAUD = 3;

    @SerializedName("metapodThresholdNum")
    public int metapodThresholdNum;

    @SerializedName("turnInteractionOn")
    public boolean turnInteractionOn;

    @SerializedName("turnEyebrowRaiseOn")
    public boolean turnEyebrowRaiseOn;

    @SerializedName("decisionLogicVersion")
    public String decisionLogicVersion;

    @SerializedName("maximumNotOneFaceTimes")
    public int maximumNotOneFaceTimes;

    @SerializedName("region")
    public String region;

    @SerializedName("env")
    public String env;

    @SerializedName("userId")
    public String userId;

    @SerializedName("extraType")
    public int extraType;

    /**
     * Unlike the other fields, these two start with a value from NativeCipher.applyKey, which
     * stays in place when the parsed JSON lacks the key.
     */
    @SerializedName("dataTrackerVersion")
    public String dataTrackerVersion = NativeCipher.applyKey("0143","wuvuwuvwu");

    @SerializedName("productLine")
    public String productLine = NativeCipher.applyKey("14161B1C1E1812","vwuwwvuvu");

}
