/*
 * Request payload naming the single configuration key that a bridge caller wants looked up.
 */
package com.dalveren.bke.lib.compactmodule.webview.module;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DynamicConfigurationInfo implements Serializable {

    @SerializedName("key")
    public String key;
}
