/*
 * Gson model for the multi-bundle configuration: a top-level version and force flag, two lists of
 * per-bundle hot-update entries under different JSON keys, and release metadata.
 */
package com.dalveren.bke.digitalbank.container.base.config;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BankingMultiRnConfig {
    @SerializedName("version")
    public String allBundleVersion;

    /**
     * Stays false when the key is absent, since Gson builds this class through its no-argument
     * constructor.
     */
    @SerializedName("forceUpdate")
    public boolean forceUpdate = false;

    @SerializedName("multi_bundle")
    public ArrayList<MultiBundleRnConfig> multiBundleRnConfig;

    /**
     * Same element type as multiBundleRnConfig, filled from the separate "multi_bundle_0.73" key.
     */
    @SerializedName("multi_bundle_0.73")
    public ArrayList<MultiBundleRnConfig> multiBundleRnConfig073;

    @SerializedName("config")
    public MultiRnConfig config;

    public static class MultiRnConfig {
        @SerializedName("lastModify")
        public String lastModify;

        @SerializedName("releaseId")
        public String releaseId;

        @SerializedName("configVersion")
        public String configVersion;

    }

}
