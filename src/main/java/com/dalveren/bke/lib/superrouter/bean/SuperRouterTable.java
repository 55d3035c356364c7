/*
 * Gson root object holding the list of parsed route entries.
 */
package com.dalveren.bke.lib.superrouter.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SuperRouterTable {
    @SerializedName("routes")
    public List<SuperRouterModel> routes;
}
