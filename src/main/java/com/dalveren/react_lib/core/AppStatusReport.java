/*
 * Gson-mapped status report holding a user id and separate version numbers for launch, crash and
 * page, read from JSON keys uid, Launch, Crash and Page.
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

public class AppStatusReport {

    @SerializedName("uid")
    public String userId;

    @SerializedName("Launch")
    public VersionInfo launchInfo;

    @SerializedName("Crash")
    public VersionInfo crashInfo;

    @SerializedName("Page")
    public VersionInfo pageInfo;

    /**
     * Holds one long version, serialized under the key "version".
     */
    public static class VersionInfo {

        @SerializedName("version")
        public long version;

        public VersionInfo(long version) {
            this.version = version;
        }
    }
}
