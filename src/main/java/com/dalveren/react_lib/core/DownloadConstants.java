/*
 * Shared settings for downloading, holding constants only and no logic.
 */
package com.dalveren.react_lib.core;

public class DownloadConstants {
    public static final int BUFFER_SIZE = 32;
    public static final String DOWNLOAD_TEMP_DIR = "download_temp";

    public static final String CONNECTIVITY_CHECK_URL = "http://www.google.com/";

    public static final long MILLIS_PER_SECOND = 1000L;

    /**
     * The connect timeout is in seconds and the read timeout in milliseconds; MILLIS_PER_SECOND
     * turns 15 s into 15000 ms.
     */
    public static final int CONNECT_TIMEOUT_SECONDS = 15;
    public static final int READ_TIMEOUT_MS = 5000;

    public static final int[] MTU_SIZES = {1500, 1492, 1472, 1468, 1430, 1400, 576};

    public static final int MAX_RETRY = 10;
}
