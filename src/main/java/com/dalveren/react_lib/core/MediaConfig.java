/*
 * Gson-mapped config with launch, crash and page rule sets, each holding a version and a
 * string-keyed map of BizError entries.
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class MediaConfig {

    public static class RuleSet {
        @SerializedName("strategys")
        public HashMap<String, BizError> strategies;
        @SerializedName("version")
        public long version;
    }

    @SerializedName("Launch")
    public RuleSet launch;
    @SerializedName("Crash")
    public RuleSet crash;
    @SerializedName("Page")
    public RuleSet page;
}
