/*
 * Gson model of the routing switch and the list of route definitions.
 */
package com.dalveren.bke.digitalbank.container.base.config;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;

import java.util.List;

public class BankingRouteConfig {
    /**
     * Defaults to true, so routing stays on when the key is missing.
     */
    @SerializedName("enabled")
    public boolean enabled = true;

    @SerializedName("routes")
    public List<SuperRouterModel> routes;
}
