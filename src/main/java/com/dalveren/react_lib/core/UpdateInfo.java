/*
 * Gson model mapping the JSON keys "force" and "date" to public fields.
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

public class UpdateInfo {
    @SerializedName("force")
    public boolean force;

    @SerializedName("date")
    public String date;
}
