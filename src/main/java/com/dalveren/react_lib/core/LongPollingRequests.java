package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.net.transform.SuperSingle;

/** The feed pull: posts the last seen versions, the answer's data is a ContentBundle. */
public class LongPollingRequests {
    public static final String PATH = "uapi/v2/longpolling/pull";

    public static SuperSingle create(String version, String subVersion) {
        VersionInfo body = new VersionInfo();
        body.version = version;
        body.subVersion = subVersion;
        return ApiClient2.post(PATH, body);
    }
}
