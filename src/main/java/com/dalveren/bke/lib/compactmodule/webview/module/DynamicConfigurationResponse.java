/*
 * Bridge response carrying the looked-up configuration string, left null when no value was found.
 */
package com.dalveren.bke.lib.compactmodule.webview.module;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DynamicConfigurationResponse implements Serializable {

    @SerializedName("config")
    public String config;

}
