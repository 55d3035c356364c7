/*
 * Gson-mapped holder for two strings read from the JSON keys httpdnsSign and httpdnsData.
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

public class HttpDnsData {
    @SerializedName("httpdnsSign")
    public String httpdnsSign;

    @SerializedName("httpdnsData")
    public String httpdnsData;
}
