/*
 * Logs long text in pieces of at most 2000 characters. Every piece of one call shares a tag
 * suffixed with the current nanosecond time.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

public class LogChunker {
    public static final int MAX_CHUNK_LENGTH = 2000;

    public static void logLongMessage(String tag, String contents) {
        if (TextUtils.isEmpty(contents)) {
            return;
        }
        String uniqueTag = tag + String.format("[%s]", System.nanoTime());
        int length = contents.length();
        int beginIndex = 0;
        // For 4500 characters the loop logs 0–2000 and 2000–4000, and the tail logs 4000–4500. For
        // exactly 4000 the loop stops at 2000, because 4000 < 4000 is false, and the tail logs
        // 2000–4000.
        for (int endIndex = MAX_CHUNK_LENGTH; endIndex < length; endIndex += MAX_CHUNK_LENGTH) {
            String chunk = contents.substring(beginIndex, endIndex);
            AdapterCore.getLogHandler().d(uniqueTag, chunk);
            beginIndex = endIndex;
        }
        if (beginIndex < length) {
            String end = contents.substring(beginIndex, length);
            AdapterCore.getLogHandler().d(uniqueTag, end);
        }
    }
}
