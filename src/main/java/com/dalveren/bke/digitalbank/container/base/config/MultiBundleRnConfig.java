/*
 * Gson entry that pairs a bundle name with its hot-update release config.
 */
package com.dalveren.bke.digitalbank.container.base.config;

import com.google.gson.annotations.SerializedName;

public class MultiBundleRnConfig {
    @SerializedName("bundle_name")
    public String bundleName;

    @SerializedName("bundle_hot_update")
    public BankingRnConfig bankingRnConfig;
}
