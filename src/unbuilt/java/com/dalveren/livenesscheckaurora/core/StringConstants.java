package com.dalveren.livenesscheckaurora.core;

import com.dalveren.react_lib.core.StringDecoder;

public class StringConstants {

    public static class LogTags {
        public static final String TAG               = StringDecoder.decode("");
    }
}
