/*
 * A Gson-mapped config with Page, Launch and Crash sections. Each section is a versioned diff that
 * lists BizError entries to add and string keys to remove.
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigSet {

    @SerializedName("Page")
    public Diff page;
    @SerializedName("Launch")
    public Diff launch;
    @SerializedName("Crash")
    public Diff crash;

    public static class Diff {
        @SerializedName("version")
        public long version;
        @SerializedName("add")
        public List<BizError> add;
        @SerializedName("remove")
        public List<String> remove;
    }

}
