package com.dalveren.shpssdk.config;

import com.dalveren.shpssdk.codec.XorHexCodec;

public final class NetworkConstants {
    /**
     * These match the Builder field defaults, which are written as literals there, so change both
     * together.
     */
    public static final int DEFAULT_DELAY_MS = 60000;

    public static final int DEFAULT_MAX_RETRIES = 3;

    public static final int DEFAULT_TIMEOUT_MS = 10000;

    /**
     * NetworkConfig places these at the front of every hosts list, before any builder hosts.
     */
    public static final String[] DEFAULT_HOSTS;

    static {
        // Entries are stored encoded and decoded at class load.
        DEFAULT_HOSTS = new String[]{
                XorHexCodec.decodeXor("011C1A1059141911041A1C135B141A1A", "uuwuwuwuv"),
                XorHexCodec.decodeXor("051159071A181A5818020659180710", "vvwwuwvvv"),
                XorHexCodec.decodeXor("1C1358051A1A1958190107581A0712", "uwvuuuuvw"),
                XorHexCodec.decodeXor("161B5B05181A1B591801055B1A0512", "uuuuwuwwv")
        };
    }

    public static final long LONG_EXPIRY_SECONDS = 7200L;

    public static final int MAX_ENTRIES = 200;

    public static final long MEDIUM_INTERVAL_SECONDS = 300L;

    public static final int POOL_SIZE = 5;

    public static final long SHORT_DELAY_SECONDS = 5L;

    public static final int SMALL_LIMIT = 10;

    public static final int UNIT_VALUE = 1;
}
