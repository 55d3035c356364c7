/*
 * A Gson model for one login phase: a fixed name, start and end times that stay -1 until set, and
 * a type tag, each serialized under its annotated name.
 */
package com.dalveren.bke.digitalbank.container.user.helper;

import com.google.gson.annotations.SerializedName;
import com.dalveren.react_lib.core.NativeCipher;

public class LoginProcessInfo {
    @SerializedName("name")
    public String name = NativeCipher.applyKey("1919111E1B5B05130600130503", "uvvwuvwvw");

    @SerializedName("startTime")
    public long startTime = -1L;

    @SerializedName("endTime")
    public long endTime = -1L;

    @SerializedName("type")
    public String type;
}
