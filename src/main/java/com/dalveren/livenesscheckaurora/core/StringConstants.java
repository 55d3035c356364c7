/*
 * Holds the log tag constant, decoded once at class initialization.
 */
package com.dalveren.livenesscheckaurora.core;


public class StringConstants {

    public static class LogTags {
        public static final String TAG               = StringDecoder.decode("");
    }
}
