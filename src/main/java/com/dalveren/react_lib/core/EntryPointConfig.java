/*
 * Gson-mapped record whose four public fields are filled from JSON keys spelled exactly like the
 * field names.
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

public class EntryPointConfig {
    @SerializedName("platform")
    public int platform;
    @SerializedName("entryPointId")
    public String entryPointId;
    @SerializedName("displayPage")
    public String displayPage;
    @SerializedName("supportType")
    public int supportType;
}
