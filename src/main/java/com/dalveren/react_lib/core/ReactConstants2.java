/*
 * Constants only: four string keys for a user config, a release id, an app version and a react
 * version, and five integer defaults for buffer size, thread count, timeout in seconds, retry
 * count and priority.
 */
package com.dalveren.react_lib.core;

public class ReactConstants2 {
    public static final String USER_CONFIG_KEY = "UserReactConfig";
    public static final String RELEASE_ID_KEY = "CurrentReleaseid";
    public static final String APP_VERSION_KEY = "CurrentAppVersion";
    public static final String REACT_VERSION_KEY = "CurrentReactVersion";

    public static final int DEFAULT_BUFFER_SIZE = 12;
    public static final int DEFAULT_THREAD_COUNT = 8;
    public static final int DEFAULT_TIMEOUT_SECONDS = 48;
    public static final int DEFAULT_MAX_RETRY = 32;
    public static final int DEFAULT_PRIORITY = 3;
}
