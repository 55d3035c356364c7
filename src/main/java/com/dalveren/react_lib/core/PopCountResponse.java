/*
 * Gson model that maps the JSON field popCount to an int.
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

public class PopCountResponse {
    @SerializedName("popCount")
    public int popCount;
}
